/*
 * Hands a refresh task to the main screen's UI thread on any broadcast it receives; the task is
 * built with this receiver, and the intent is not read.
 */
package com.valleren.lianxi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Refreshes the main screen's current tab when a tab's content changes.
 */
class TabChangeReceiver extends BroadcastReceiver {
	final MainAct activity;

	TabChangeReceiver(MainAct activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.runOnUiThread(new MainTabRefreshTask(this));
	}
}
