/*
 * Sends each switch change as a room setting request with false as the second argument; the update
 * callback passes true when it resends a queued state.
 */
package com.valleren.lx.help.chatroom;

import android.widget.CompoundButton;

class SettingCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
	final ChatRoomSettingAct activity;

	SettingCheckChangeListener(ChatRoomSettingAct a) {
		this.activity = a;
	}

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.sendRoomSetting(isChecked, false);
	}

}
