/*
 * Reacts to a detached-notification broadcast. It takes the Notification stored under the "detach"
 * extra, parses its JSON description, and acts only when openUrl equals one fixed notification
 * link. It then raises the locally stored unread count for that notification's app and saves the
 * sender's logo as the avatar. For business types 50009 and 50010 it also posts a count request to
 * the server, whose reply goes to NotificationCountCallback.
 */
package com.valleren.lx.scene.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valleren.lx.common.db.DatabaseManager;
import com.valleren.lx.servant.common.core.LogUtil;
import com.valleren.lx.scene.http.SceneApi;
import com.valleren.lx.scene.http.SceneHttpClient;
import com.valleren.lx.scene.model.ScNotification;
import com.valleren.lx.scene.dao.ScNotificationDao;
import com.valleren.message.Notification;

import java.util.HashMap;

import org.json.JSONObject;

/********************************
 * 功能说明：收取客户端脉萝数据
 ********************************/

public class ScNoticeDetechReceiver extends BroadcastReceiver {
	final static String TAG = ScNoticeDetechReceiver.class.getSimpleName();

	private void requestNotificationCount(int appId) {
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("appType", appId);
		NotificationCountTypeToken typeToken = new NotificationCountTypeToken(this);
		SceneHttpClient.post(SceneApi.getNotificationCountUrl(), param, typeToken,
				new NotificationCountCallback(this, appId), null);
	}

	private void updateNotification(int appType, Notification noti,
			JSONObject jsonObject) {
		if (jsonObject != null) {
			long businessType = jsonObject.optLong("businessType");
			int appId = noti.getAppType();
			if (businessType == 50009 || businessType == 50010) {
				requestNotificationCount(noti.getAppType());
			}

			ScNotification scNotification = new ScNotification();
			// Reads the current row first so that the new count continues from it. With no row the
			// count starts at 0 and is saved as 1; a stored 4 is saved as 5.
			ScNotification tmp = DatabaseManager.getDao(appId,
					ScNotificationDao.class).queryById(appId);
			
			int count = 0;
			if (tmp != null) {
				count = tmp.getNotificationCount();
			}
			scNotification.setAppId(appId);
			scNotification.setNotificationCount(++count);
			scNotification.setUserAvatarUrl(noti.getsAccountLogo());
			DatabaseManager.getDao(appId, ScNotificationDao.class)
					.save(scNotification);
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent != null && intent.hasExtra("detach")) {
			Notification noti = (Notification) intent
					.getSerializableExtra("detach");
			// Any failure while parsing or updating, such as invalid JSON or a missing openUrl key
			// (getString throws), is caught and only printed.
			try {
				JSONObject jsonObject = new JSONObject(noti.getJsonDesc());
				String openUrl = jsonObject.getString("openUrl");
				if ("lianxi://jiadao/notification".equals(openUrl)) {
					LogUtil.debug(TAG, "receive JiaoDao Msg");
					updateNotification(61, noti, jsonObject);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
