/*
 * Posted on the UI thread by AppConfig.openOrDownload when index.html is missing; hands the app to
 * AppDownloadManager.handleExistingFile.
 */
package com.valleren.lx.config;

import android.content.Context;

import com.valleren.lx.help.appcenter.AppDownloadManager;

final class AppUpdateRunnable implements Runnable {

	final Context context;
	final LXApp app;

	AppUpdateRunnable(Context ctx, LXApp a) {
		context = ctx;
		app = a;
	}

	@Override
	public void run() {
		AppDownloadManager.getInstance().handleExistingFile(
				context, app);
	}
}
