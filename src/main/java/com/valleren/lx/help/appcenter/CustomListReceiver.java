/*
 * Calls AppCustomListAct.refresh on every broadcast it is registered for. It ignores the intent's
 * action and extras.
 */
package com.valleren.lx.help.appcenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * An app change broadcast reloads the custom app's list.
 */
class CustomListReceiver extends BroadcastReceiver {
	final AppCustomListAct activity;

	CustomListReceiver(AppCustomListAct activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.refresh();
	}
}
