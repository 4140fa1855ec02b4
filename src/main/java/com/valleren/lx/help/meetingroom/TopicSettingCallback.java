/*
 * Request listener for setting the topic from the settings screen. The reply is parsed on the
 * thread that delivers it, and the result is then applied on the UI thread.
 */
package com.valleren.lx.help.meetingroom;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import org.json.JSONObject;

/**
 * The room's new topic is taken.
 */
final class TopicSettingCallback implements RequestListener {
	final CustomImSettingAct activity;
	final String value;

	TopicSettingCallback(CustomImSettingAct activity, String value) {
		this.activity = activity;
		this.value = value;
	}

	@Override
	public void onComplete(String result) {
		final JSONObject json = RoomApi.parse(result);
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Only status 1 under "s" counts as success. The field, the shared manager and the
				// room data from "data" are then updated before the message is shown; any other
				// value leaves all of them unchanged.
				if (json.optInt("s") == 1) {
					activity.topicEdit.setText(value);
					MeetingRoomManager.getInstance().setTopic(value);
					RoomUpdateCallback.apply(activity, json.optJSONObject("data"));
					activity.showMessage("设置成功");
				} else {
					activity.showMessage("设置失败");
				}
			}
		});
	}

	@Override
	public void onError(LXHTTPException e) {
		activity.showMessage("网络不给力");
	}
}
