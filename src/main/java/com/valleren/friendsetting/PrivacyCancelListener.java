/*
 * Finishes the privacy screen when its loading dialog is cancelled, without setting a result, so
 * the caller receives RESULT_CANCELED and ignores it.
 */
package com.valleren.friendsetting;

import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;

class PrivacyCancelListener implements OnCancelListener {
	PrivacyCancelListener(FriendSettingPrivacyAct owner) {
		this.owner = owner;
	}
	final FriendSettingPrivacyAct owner;
	@Override
	public void onCancel(DialogInterface dialog) {
		owner.finish();
	}
}
