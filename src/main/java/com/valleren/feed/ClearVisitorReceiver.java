/*
 * Receiver tied to one VisitorListAct that checks the action itself. A null intent or any other
 * action is ignored, and a match calls refreshData on that screen.
 */
package com.valleren.feed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Reloads the visitor list after a visitor has been cleared.
 */
class ClearVisitorReceiver extends BroadcastReceiver {

	final VisitorListAct activity;

	ClearVisitorReceiver(VisitorListAct act) {
		activity = act;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent != null && "com.valleren.lx.help.action.clear.visitor.success".equals(intent.getAction())) {
			activity.refreshData();
		}
	}
}
