/*
 * Key-value store named notification with ScNotification rows keyed by app id. queryById,
 * findByAppId and getNotification all read the same row.
 */
package com.valleren.lx.scene.dao;

import com.valleren.lx.common.db.KeyValueDao;
import com.valleren.lx.scene.model.ScNotification;

import java.lang.reflect.Type;

/**
 * The count of unread scene notifications (and the last sender's avatar), one row per app id.
 */
public class ScNotificationDao extends KeyValueDao<ScNotification> {

	@Override
	protected String getStoreName() {
		return "notification";
	}

	@Override
	protected Type getRowType() {
		return ScNotification.class;
	}

	public ScNotification queryById(int appId) {
		return get(appId);
	}

	public ScNotification findByAppId(Integer appId) {
		return get(appId);
	}

	public ScNotification getNotification(int appId) {
		return get(appId);
	}

	public void save(ScNotification notification) {
		// Writes under the notification's own app id, replacing any earlier row for that id.
		put(notification.getAppId(), notification);
	}
}
