/*
 * Runnable that AppConfig.openContentApp posts to the UI thread when an app's index.html is
 * missing; it hands the app to AppDownloadManager.handleExistingFile.
 */
package com.valleren.lx.config;

import android.content.Context;

import com.valleren.lx.help.appcenter.AppDownloadManager;

final class AppDownloadRunnable implements Runnable {

	final Context context;
	final LXApp app;

	AppDownloadRunnable(Context ctx, LXApp a) {
		context = ctx;
		app = a;
	}

	@Override
	public void run() {
		// 下载LXApp
		AppDownloadManager.getInstance().handleExistingFile(context, app);
	}
}
