/*
 * Lets broadcasts drive the main activity: one action finishes it and another refreshes the user
 * logo. Every other intent, a null one included, refreshes the tab badges and new-item dots.
 */
package com.valleren.lianxi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MainActReceiver extends BroadcastReceiver {
	final MainAct activity;

	MainActReceiver(MainAct activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent != null && intent.getAction().equals("com.valleren.action.finish.main.act")) {
			activity.finish();
		} else if (intent != null && intent.getAction().equals("com.valleren.contact.user.logo.change")) {
			activity.refreshLogo();
		} else {
			activity.tabFragment.refreshTabBadges();
			activity.refreshNewDots();
		}

	}
}
