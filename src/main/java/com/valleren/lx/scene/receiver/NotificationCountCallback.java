/*
 * Volley success handler for the notification count of one app id. It merges the count into the
 * stored row for that id.
 */
package com.valleren.lx.scene.receiver;

import com.android.volley.Response;
import com.valleren.lx.common.db.DatabaseManager;
import com.valleren.lx.scene.dao.ScNotificationDao;
import com.valleren.lx.scene.model.BaseServerResponse;
import com.valleren.lx.scene.model.ScNotification;

/**
 * Keeps the unread count that the server reports for the app; the scene screens show it as their
 * badges.
 */
class NotificationCountCallback implements Response.Listener<BaseServerResponse<Integer>> {

	final ScNoticeDetechReceiver receiver;
	final int appId;

	NotificationCountCallback(ScNoticeDetechReceiver receiver, int appId) {
		this.receiver = receiver;
		this.appId = appId;
	}

	@Override
	public void onResponse(BaseServerResponse<Integer> response) {
		// Null, failed or result-less answers leave the stored row untouched.
		if (response == null || !response.isSuccess() || response.result == null) {
			return;
		}
		// The DAO is requested under the same appId that keys the row.
		ScNotificationDao dao = DatabaseManager.getDao(appId, ScNotificationDao.class);
		// Reading the row first keeps the avatar and any other fields already stored, so only the
		// count changes.
		ScNotification notification = dao.queryById(appId);
		if (notification == null) {
			// When no row exists yet, a new one is given appId, so save keys it under that id.
			notification = new ScNotification();
			notification.setAppId(appId);
		}
		notification.setNotificationCount(response.result);
		dao.save(notification);
	}
}
