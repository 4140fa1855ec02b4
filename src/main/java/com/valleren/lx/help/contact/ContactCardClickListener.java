/*
 * On click, shows the join-chat-room dialog for the activity's current contact; taps are ignored
 * while that contact field is still null.
 */
package com.valleren.lx.help.contact;

import android.view.View;

import com.valleren.util.CommonHelper;

class ContactCardClickListener implements View.OnClickListener {
	final ContactInfoDetailsAct activity;

	ContactCardClickListener(ContactInfoDetailsAct act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		if (activity.contact != null) {
			CommonHelper.showJoinChatRoomDialog(activity.contact, activity.activity);
		}
	}
}
