/*
 * Background thread that polls the download progress keyed by startTime every 200 ms. It posts
 * each percentage to the activity's handler, which writes it onto the page state. Polling stops
 * when the download ends, a cancel is requested for the uri, the activity is no longer alive, or
 * the thread is interrupted.
 */
package com.valleren.util.imageViewPager;

import com.nostra13.universalimageloader.utils.TaskWatcher;
import com.valleren.lx.help.appcenter.DownloadProgressManager;

/**
 * Shows the progress of a page's original-image download on its button, as a percentage, until
 * the download ends or is cancelled.
 */
class TaskWatcherThread extends Thread {
	final ImagePagerAdapter adapter;
	final long startTime;
	final PageState pageState;
	final String uri;

	TaskWatcherThread(ImagePagerAdapter adapter, long startTime, PageState pageState, String uri) {
		this.adapter = adapter;
		this.startTime = startTime;
		this.pageState = pageState;
		this.uri = uri;
	}

	@Override
	public void run() {
		DownloadProgressManager progress = DownloadProgressManager.getInstance();
		while (progress.isDownloading(startTime) && !TaskWatcher.getInstance().isCancelRequested(uri)
				&& adapter.activity.alive) {
			final int percent = progress.getProgress(startTime);
			// The text is set on the handler's thread. The percent is captured as a final local,
			// so each post shows the value read in its own pass.
			adapter.activity.handler.post(new Runnable() {
				@Override
				public void run() {
					// Rechecked because the download can end between the post and its run. A post
					// that runs late then writes nothing.
					if (pageState != null && progress.isDownloading(startTime)) {
						pageState.showText(percent + "%");
					}
				}
			});
			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {
				return;
			}
		}
	}
}
