package com.valleren.message;

import android.content.ContentValues;

import com.valleren.db.NotificationTable;
import com.valleren.lianxi.LXApplication;

/**
 * Marks the notifications that the list shows as read, off the main thread, and clears the
 * system notification.
 */
class MarkReadTask implements Runnable {
	final NotificationListFrag fragment;

	MarkReadTask(NotificationListFrag fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		ContentValues values = new ContentValues();
		values.put("isRead", 1);
		fragment.activity.getContentResolver().update(NotificationTable.getNotificationUri(fragment.activity), values,
				"accountid = ? " + fragment.buildWhereClause(),
				new String[] { String.valueOf(LXApplication.getInstance().getAccountId()) });
		fragment.clearSysNotification();
	}
}
