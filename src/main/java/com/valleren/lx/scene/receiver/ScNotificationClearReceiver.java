/*
 * Resets the stored unread count to 0 only when the broadcast carries officeId -3 and sysType 61;
 * missing extras read as 0 and so never match. The row is looked up under the app id taken from
 * the "subType" extra. No row is created when none exists, so clearing an unknown app does
 * nothing.
 */
package com.valleren.lx.scene.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valleren.lx.common.db.DatabaseManager;
import com.valleren.lx.scene.model.ScNotification;
import com.valleren.lx.scene.dao.ScNotificationDao;

public class ScNotificationClearReceiver extends BroadcastReceiver {
	private static final String TAG = ScNotificationClearReceiver.class
			.getSimpleName();

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent != null) {
			long officeId = intent.getLongExtra("officeId", 0);
			long sysType = intent.getLongExtra("sysType", 0);
			int appId = intent.getIntExtra("subType", 0);

			if (officeId == -3 && sysType == 61) {
				ScNotification scNotification = DatabaseManager.getDao(appId,
						ScNotificationDao.class).queryById(appId);
				if (scNotification != null) {
					scNotification.setNotificationCount(0);
					DatabaseManager.getDao(appId, ScNotificationDao.class)
							.save(scNotification);
				}
			}
		}
	}
}
