/*
 * Resets the app's stored notification count to 0 and refreshes the mine fragment's message count.
 * It then opens the host notification list with fixed arguments and a title.
 */
package com.valleren.lx.scene.ui.fragment;

import android.view.View;

import com.valleren.lx.common.db.DatabaseManager;
import com.valleren.lx.scene.dao.ScNotificationDao;
import com.valleren.lx.scene.model.ScNotification;
import com.valleren.util.CommonHelper;

/**
 * The message item opens the host's list of the scene's notifications, and they count as read.
 */
class MessageItemClickListener implements View.OnClickListener {

	final ScMineFrag owner;

	MessageItemClickListener(ScMineFrag owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		ScNotificationDao dao = DatabaseManager.getDao(owner.getAppId(), ScNotificationDao.class);
		ScNotification notification = dao.getNotification(owner.getAppId());
		// With no stored notification nothing is saved, but the count is still refreshed and the
		// list still opens.
		if (notification != null) {
			notification.setNotificationCount(0);
			dao.save(notification);
		}
		// Runs after the save, so the refresh reads the cleared count.
		owner.refreshMessageCount();
		CommonHelper.startNotificationListWithTitle(owner.getActivity(), -3, 61, 0, true, "消息");
	}
}
