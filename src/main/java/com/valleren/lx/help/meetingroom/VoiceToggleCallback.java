/*
 * Listener for the voice permission switch. The reply is parsed on the thread that delivers it,
 * and the result is applied on the UI thread.
 */
package com.valleren.lx.help.meetingroom;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import org.json.JSONObject;

/**
 * Whether members may send voice is taken: the box shows it.
 */
final class VoiceToggleCallback implements RequestListener {
	final CustomImSettingAct activity;
	final boolean checked;

	VoiceToggleCallback(CustomImSettingAct activity, boolean checked) {
		this.activity = activity;
		this.checked = checked;
	}

	@Override
	public void onComplete(String result) {
		final JSONObject json = RoomApi.parse(result);
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Only on status 1 is the box set to the requested state and the room data under
				// "data" applied. Otherwise the box keeps what it shows and the failure message
				// appears.
				if (json.optInt("s") == 1) {
					activity.voiceCheckBox.setChecked(checked);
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
