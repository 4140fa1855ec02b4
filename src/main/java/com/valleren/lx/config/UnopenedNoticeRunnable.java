/*
 * Shows a short 暂未开通 toast; AppConfig.startLianxiIntent posts it on the UI thread when opening the
 * intent throws.
 */
package com.valleren.lx.config;

import android.content.Context;
import android.widget.Toast;

final class UnopenedNoticeRunnable implements Runnable {
	final Context context;

	UnopenedNoticeRunnable(Context ctx) {
		context = ctx;
	}

	@Override
	public void run() {
		Toast.makeText(context,"暂未开通", Toast.LENGTH_SHORT).show();
	}
}
