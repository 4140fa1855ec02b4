/*
 * Runs queued DownloadTasks one at a time at minimum priority, and sleeps on its own monitor while
 * downloader.jobs is empty.
 */
package com.valleren.lx.servant.common.http.download;

class DownloadThread extends Thread {

	final HttpDownloader downloader;

	public DownloadThread(HttpDownloader downloader) {
		super("DownloadMgr");
		this.downloader = downloader;
	}

	@Override
	public void run() {
		setPriority(MIN_PRIORITY);

		while (true) {
			DownloadTask img = null;
			synchronized (this) {
				while (downloader.jobs.size() <= 0) {
					try {
						wait();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				img = downloader.jobs.first();
				assert (img != null);
			}

			// run() executes outside the lock. A task that suspends stays in jobs and is taken
			// again later.
			img.run();
		}
	}
}
