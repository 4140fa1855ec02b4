/*
 * Parses the invite answer on the callback's thread, then shows one of two messages on the main
 * thread, chosen by its "s" field.
 */
package com.valleren.lx.help.meetingroom;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import org.json.JSONObject;

/**
 * The people picked are invited into the room.
 */
final class InviteUpdateCallback implements RequestListener {
	final CustomImSettingAct activity;

	InviteUpdateCallback(CustomImSettingAct activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(String result) {
		final JSONObject json = RoomApi.parse(result);
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Only s equal to 1 counts as sent; a missing "s" reads as 0 through optInt and so
				// shows "邀请失败".
				if (json.optInt("s") == 1) {
					activity.showMessage("邀请已发送");
				} else {
					activity.showMessage("邀请失败");
				}
			}
		});
	}

	@Override
	public void onError(LXHTTPException e) {
		activity.showMessage("网络不给力");
	}
}
