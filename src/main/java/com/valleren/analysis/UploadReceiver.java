/*
 * Ignores the intent's contents and checks connectivity with CommonUtil before calling
 * LXAnaServer.uploadLog with the receiving context.
 */
package com.valleren.analysis;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Enabled by LXAnaServer.setReceiver: when the network comes back, the cached analysis data
 * is uploaded.
 */
public class UploadReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		if (CommonUtil.isNetworkAvailable(context)) {
			LXAnaServer.uploadLog(context);
		}
	}
}
