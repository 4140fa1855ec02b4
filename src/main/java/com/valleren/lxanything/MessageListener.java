package com.valleren.lxanything;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A new message for the anything app arrived: the message tab's badge shows the new count.
 */
class MessageListener extends BroadcastReceiver {
	final AnyThingMainAct activity;

	MessageListener(AnyThingMainAct activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.updateBadge();
	}
}
