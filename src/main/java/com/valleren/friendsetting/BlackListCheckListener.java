/*
 * Reacts to the blacklist checkbox on the contact settings screen: checking it hides the privacy
 * row and adds the contact's id to the pending blacklist, and unchecking reverses both.
 */
package com.valleren.friendsetting;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

class BlackListCheckListener implements OnCheckedChangeListener {

	BlackListCheckListener(FriendSettingAct owner) {
		this.owner = owner;
	}

	final FriendSettingAct owner;

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (owner.setting != null) {
			if (isChecked) {
				owner.hidePrivacy();
				owner.setting.addToBlackList();
			} else {
				owner.showPrivacy();
				owner.setting.removeFromBlackList();
			}
		}
	}

}
