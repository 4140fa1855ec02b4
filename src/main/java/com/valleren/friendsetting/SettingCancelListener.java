/*
 * Closes the contact settings screen when the initial loading dialog is cancelled, abandoning the
 * load.
 */
package com.valleren.friendsetting;

import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;

class SettingCancelListener implements OnCancelListener {

	SettingCancelListener(FriendSettingAct owner) {
		this.owner = owner;
	}

	final FriendSettingAct owner;

	@Override
	public void onCancel(DialogInterface dialog) {
		owner.finish();
	}
}
