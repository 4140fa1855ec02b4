/*
 * Mirrors the switch into the activity's checkState as 1 when on and 0 when off. The value is only
 * saved when the title bar's third button is pressed.
 */
package com.valleren.lx.help.chatroom;

import android.widget.CompoundButton;

/**
 * 性别选择开关的切换监听
 */
class SexualSetCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
	
	final ChatRoomSexualSetAct activity;

	SexualSetCheckChangeListener(ChatRoomSexualSetAct a) {
		this.activity = a;
	}

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {//关闭为0 否则为1
		if (isChecked) {
			activity.checkState = 1L;
		} else {
			activity.checkState = 0L;
		}
	}
}
