/*
 * Closes the activity's area popup whenever the view this listener is attached to is clicked.
 */
package com.valleren.lx.help.chatroom;

import android.view.View;

class OldFriendPopupDismissClick implements View.OnClickListener {
	final ChatRoomOldFriendListAct activity;

	OldFriendPopupDismissClick(ChatRoomOldFriendListAct a) {
		this.activity = a;
	}

	public void onClick(View v) {
		activity.popupWindow.dismiss();
	}

}
