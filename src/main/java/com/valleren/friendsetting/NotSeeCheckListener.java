/*
 * Mirrors the not-see checkbox into the shared ContactSetting: checking adds the contact's id to
 * the not-see list and unchecking removes it; events before the setting exists are ignored.
 */
package com.valleren.friendsetting;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

class NotSeeCheckListener implements OnCheckedChangeListener {

	NotSeeCheckListener(FriendSettingAct owner) {
		this.owner = owner;
	}

	final FriendSettingAct owner;

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (owner.setting != null) {
			if (isChecked) {
				owner.setting.addToNotSeeList();
			} else {
				owner.setting.removeFromNotSeeList();
			}
		}
	}

}
