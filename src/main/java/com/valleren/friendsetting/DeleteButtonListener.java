/*
 * Routes a tap on the delete button to the owner's confirmation dialog, so deletion always needs a
 * confirm.
 */
package com.valleren.friendsetting;

import android.view.View;
import android.view.View.OnClickListener;

class DeleteButtonListener implements OnClickListener {

	DeleteButtonListener(FriendSettingAct owner) {
		this.owner = owner;
	}

	final FriendSettingAct owner;

	@Override
	public void onClick(View v) {
		owner.showDeleteConfirm();

	}

}
