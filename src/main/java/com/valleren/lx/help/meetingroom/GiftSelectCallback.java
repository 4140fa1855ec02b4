/*
 * Request listener for the join-condition gift. It parses the reply, then on the UI thread, if
 * status s is 1, shows the label from the picker's result intent, applies the returned room data
 * and confirms. Any other status reports failure.
 */
package com.valleren.lx.help.meetingroom;

import android.content.Intent;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import org.json.JSONObject;

/**
 * The gift asked of those who join a full room is taken: the row shows its value.
 */
final class GiftSelectCallback implements RequestListener {
	final CustomImSettingAct activity;
	final Intent data;
	final MeetingRoomSettingRequest request;
	final int value;

	GiftSelectCallback(CustomImSettingAct activity, Intent data, MeetingRoomSettingRequest request, int value) {
		this.activity = activity;
		this.data = data;
		this.request = request;
		this.value = value;
	}

	@Override
	public void onComplete(String result) {
		final JSONObject json = RoomApi.parse(result);
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (json.optInt("s") == 1) {
					// The label comes from the picker's result under selected_gift_text, not from
					// the server reply, so the row shows what the user chose.
					activity.joinConditionText.setText(data.getStringExtra("selected_gift_text"));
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
