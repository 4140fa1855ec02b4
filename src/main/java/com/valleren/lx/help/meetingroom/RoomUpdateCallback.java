/*
 * Handles the answer to a rename or notice change on the settings screen. The answer is parsed on
 * the worker thread and judged on the UI thread, where apply writes the returned room into the
 * room object and both edit fields, then tells every room screen.
 */
package com.valleren.lx.help.meetingroom;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import org.json.JSONObject;

/**
 * The room's new name or notice is taken: the room and the fields show it.
 */
final class RoomUpdateCallback implements RequestListener {
	final CustomImSettingAct activity;
	final String value;

	RoomUpdateCallback(CustomImSettingAct activity, String value) {
		this.activity = activity;
		this.value = value;
	}

	@Override
	public void onComplete(String result) {
		final JSONObject json = RoomApi.parse(result);
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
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

	/** The room as the server gave it after a change: the room and the fields show it. */
	static void apply(CustomImSettingAct activity, JSONObject data) {
		if (data == null) {
			return;
		}
		// When the screen has no room, the room held by MeetingRoomManager is updated instead.
		CustomImRoom target = activity.room != null ? activity.room : MeetingRoomManager.getInstance().getConfig();
		target.update(data);
		activity.titleEdit.setText(target.getRoomName());
		activity.infoEdit.setText(target.getRoomDesc());
		// Listeners are told through the main-thread notifier only after the fields are set.
		RoomStateNotifier.getInstance().notifyRoomsChanged();
	}
}
