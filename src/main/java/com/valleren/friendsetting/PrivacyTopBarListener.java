/*
 * Wires the privacy screen's top bar: the first button leaves without a result, the third saves
 * and returns the selection, and the second does nothing.
 */
package com.valleren.friendsetting;

import android.view.View;

import com.valleren.view.TopBarListener;

class PrivacyTopBarListener implements TopBarListener {
	PrivacyTopBarListener(FriendSettingPrivacyAct owner) {
		this.owner = owner;
	}
	final FriendSettingPrivacyAct owner;
	@Override
	public void onButton1Click(View v) {
		owner.finish();
	}

	@Override
	public void onButton2Click(View v) {

	}

	@Override
	public void onButton3Click(View v) {
		owner.savePrivacy();
	}
}
