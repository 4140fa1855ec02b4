/*
 * Wakes the upload thread when a connectivity broadcast arrives and ServantUtils reports a
 * network, so a task waiting in UploadThread's awaitSignal can retry.
 */
package com.valleren.lx.servant.common.upload;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;

import com.valleren.lx.servant.common.ServantUtils;
import com.valleren.lx.servant.common.core.LogUtil;

class NetworkChangeReceiver extends BroadcastReceiver {

	final UploadThread thread;
	
	public NetworkChangeReceiver(UploadThread uploadThread) {
		
		this.thread = uploadThread;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		NetworkInfo info = intent.getParcelableExtra("networkInfo");
		// Broadcasts without this extra are ignored, and wakeUp is called only when a network is
		// reported available, not on every state change.
		if (info != null) {
			LogUtil.debug(UploadManager.TAG, "Connectivity event: " + info.getState().toString() + " " + info.getTypeName());
			
			if (ServantUtils.isNetworkAvailable()) {
				thread.wakeUp();
			}
		}
	}
}
