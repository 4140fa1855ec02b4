/*
 * Opens the privacy screen with the contact's account id and current privacy string;
 * FriendSettingAct.onActivityResult checks request code 1000 to store the returned string.
 */
package com.valleren.friendsetting;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class PrivacyRowListener implements OnClickListener {

	PrivacyRowListener(FriendSettingAct owner) {
		this.owner = owner;
	}

	final FriendSettingAct owner;

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner, FriendSettingPrivacyAct.class);
		intent.putExtra("KEY_TARGET_ACCOUNT_ID", owner.setting.getAccountId());
		intent.putExtra("KEY_CURRENT_PRIVACY_STR", owner.setting.getPrivacy());
		owner.startActivityForResult(intent, 1000);
	}

}
