/*
 * Posted on the UI thread by AppListCallback; asks AppDownloadManager.promptUpdate about the
 * server-side app, using the callback's context.
 */
package com.valleren.lx.config;

import com.valleren.lx.help.appcenter.AppDownloadManager;

class AppRefreshRunnable implements Runnable {
	final AppListCallback parent;
	final LXApp app;

	AppRefreshRunnable(AppListCallback callback, LXApp a) {
		parent = callback;
		this.app = a;
	}

	@Override
	public void run() {
		AppDownloadManager.getInstance().promptUpdate(
				parent.context, app);
	}
}
