/*
 * Any broadcast this receiver gets, whatever the intent holds, makes the main activity recompute
 * the message tab's badge.
 */
package com.valleren.lxanything;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A new message for the anything app arrived: the message tab's badge shows the new count.
 */
class NewMessageReceiver extends BroadcastReceiver {
	final AnyThingMainAct activity;

	NewMessageReceiver(AnyThingMainAct activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.updateBadge();
	}
}
