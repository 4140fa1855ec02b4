package com.valleren.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Reloads the notification list when a new notification is broadcast.
 */
class NotificationReloadReceiver extends BroadcastReceiver {
	final NotificationListFrag fragment;

	NotificationReloadReceiver(NotificationListFrag fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		fragment.loadNotifications(fragment.pageNum);
	}
}
