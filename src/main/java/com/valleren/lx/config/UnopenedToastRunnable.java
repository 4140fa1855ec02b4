/*
 * Shows a short 暂未开通 toast; AppConfig.startLianxiIntent posts it on the UI thread when no activity
 * resolves the intent.
 */
package com.valleren.lx.config;

import android.content.Context;
import android.widget.Toast;

final class UnopenedToastRunnable implements Runnable {
	final Context context;

	UnopenedToastRunnable(Context ctx) {
		context = ctx;
	}

	@Override
	public void run() {
		Toast.makeText(context, "暂未开通", Toast.LENGTH_SHORT).show();
	}
}
