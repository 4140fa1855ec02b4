/*
 * Only the first title bar button acts, by returning the setting activity's result; the other two
 * buttons do nothing.
 */
package com.valleren.lx.help.chatroom;

import android.view.View;

import com.valleren.view.TopBarListener;

class SettingBottomBarListener implements TopBarListener {
	final ChatRoomSettingAct activity;

	SettingBottomBarListener(ChatRoomSettingAct a) {
		this.activity = a;
	}

	public void onButton1Click(View v) {
		activity.returnResult();
	}

	public void onButton2Click(View v) {
	}

	public void onButton3Click(View v) {
	}

}
