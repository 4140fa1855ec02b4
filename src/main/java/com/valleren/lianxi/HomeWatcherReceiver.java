/*
 * Acts only on broadcasts whose "reason" extra is "homekey" or "recentapps"; any other reason, or
 * none, is ignored.
 */
package com.valleren.lianxi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valleren.thirdpartylibs.common.ThirdPartyHelper;
import com.valleren.util.CommonHelper;

/**
 * Hears the system dialogs closing for the home or recent-apps key: the app goes to the
 * background, so its chat-room services pause and the keep-alive stops, as when a screen
 * pauses with another app on top.
 */
public class HomeWatcherReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		String reason = intent.getStringExtra("reason");
		// The literals come first, so a missing extra (null) gives false instead of throwing.
		if ("homekey".equals(reason) || "recentapps".equals(reason)) {
			// Third-party services are paused before the keep-alive is stopped.
			ThirdPartyHelper.getInstance().pauseAll();
			CommonHelper.keepAlive(context, false);
		}
	}
}
