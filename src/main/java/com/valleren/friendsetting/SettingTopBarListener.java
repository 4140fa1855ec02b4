/*
 * Wires the settings screen's top bar: the first button closes without saving, the third sends all
 * settings through saveSetting, and the second does nothing.
 */
package com.valleren.friendsetting;

import android.view.View;

import com.valleren.view.TopBarListener;

class SettingTopBarListener implements TopBarListener {

	SettingTopBarListener(FriendSettingAct owner) {
		this.owner = owner;
	}

	final FriendSettingAct owner;

	@Override
	public void onButton1Click(View v) {
		owner.finish();
	}

	@Override
	public void onButton2Click(View v) {

	}

	@Override
	public void onButton3Click(View v) {
		owner.saveSetting();
	}
}
