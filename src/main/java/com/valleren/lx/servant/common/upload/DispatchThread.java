/*
 * Runs one upload task on its own thread: a new UploadDispatcher delivers it once, and any
 * exception is printed instead of retried.
 */
package com.valleren.lx.servant.common.upload;

class DispatchThread extends Thread {

	final UploadManager manager;
	private UploadTask message;

	public DispatchThread(UploadManager manager, UploadTask msg) {
		this.manager = manager;
		this.message = msg;
	}

	@Override
	public void run() {

		UploadDispatcher dispatcher = new UploadDispatcher(message);

		try {
			dispatcher.dispatch();
		} catch (Exception e) {

			e.printStackTrace();
		}

	}

}
