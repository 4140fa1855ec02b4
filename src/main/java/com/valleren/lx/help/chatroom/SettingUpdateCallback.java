/*
 * Finishes a room setting request. A code or an error clears the activity's busy flag, while a
 * result either sends the newest queued state or clears the flag.
 */
package com.valleren.lx.help.chatroom;

import com.valleren.net.LXHTTPException;

class SettingUpdateCallback implements ResultCallback<Integer> {
	final ChatRoomSettingAct activity;

	SettingUpdateCallback(ChatRoomSettingAct a) {
		this.activity = a;
	}

	public void onCode(int code) {
		activity.requestBusy = 0;
	}

	public void onError(LXHTTPException e) {
		activity.requestBusy = 0;
	}

	public void onResult(Integer state) {
		if (activity.pendingStates != null && !activity.pendingStates.isEmpty()) {
			// Only the last queued value is sent. With a queue of [true, false, true], it sends
			// true, drops the rest, and leaves busy set for the follow-up request.
			boolean nextState = activity.pendingStates.get(-1 + activity.pendingStates.size())
					.booleanValue();
			activity.pendingStates.clear();
			activity.sendRoomSetting(nextState, true);
		} else {
			activity.requestBusy = 0;
		}
	}
}
