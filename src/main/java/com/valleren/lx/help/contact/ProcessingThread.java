/*
 * Thread that keeps the confirm listener that started it, which gives it access to that listener's
 * activity.
 */
package com.valleren.lx.help.contact;

/**
 * Thread for some operation
 */
class ProcessingThread extends Thread {
	final ConfirmProcessListener confirmListener;
	
	ProcessingThread(ConfirmProcessListener listener){
		this.confirmListener = listener;
	}

	@Override
	public void run() {
	}
	
}
