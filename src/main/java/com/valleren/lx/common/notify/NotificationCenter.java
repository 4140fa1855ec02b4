/*
 * Keeps one eager instance that cancels notifications through the system NotificationManager,
 * fetched from the context ServantUtils provides.
 */
package com.valleren.lx.common.notify;

import android.app.NotificationManager;
import android.content.Context;

import com.valleren.lx.servant.common.ServantUtils;

/**
 * The system notifications that the apps built on lx.common show, by the id of the notice they
 * tell of: a screen that opens such a notice takes its notification away.
 */
public class NotificationCenter {

	private static final NotificationCenter instance = new NotificationCenter();

	public static NotificationCenter getInstance() {
		return instance;
	}

	public void cancel(long notificationId) {
		NotificationManager manager = (NotificationManager) ServantUtils.getContext()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// The id is narrowed to int, keeping its low 32 bits, so 4294967297 cancels the
		// notification with id 1.
		manager.cancel((int) notificationId);
	}
}
