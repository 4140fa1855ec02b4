/*
 * Request listener for changing one room field. It parses the server reply, then on the UI thread
 * applies the returned room data through RoomUpdateCallback and shows a success or failure
 * message.
 */
package com.valleren.lx.help.meetingroom;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import org.json.JSONObject;

/**
 * A field of the room (text or logo) is taken.
 */
final class FieldTextCallback implements RequestListener {
	final CustomImSettingAct activity;
	final String field;
	final String text;

	FieldTextCallback(CustomImSettingAct activity, String field, String text) {
		this.activity = activity;
		this.field = field;
		this.text = text;
	}

	@Override
	public void onComplete(String result) {
		final JSONObject json = RoomApi.parse(result);
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Only a status s of 1 counts as success; a missing s reads as 0 through optInt,
				// so it counts as failure.
				if (json.optInt("s") == 1) {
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
