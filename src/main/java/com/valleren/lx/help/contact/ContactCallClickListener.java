/*
 * On click, starts a chat room with the activity's current contact, passing its account id and
 * name; the contact field must be non-null when tapped.
 */
package com.valleren.lx.help.contact;

import android.view.View;

import com.valleren.util.CommonHelper;

class ContactCallClickListener implements View.OnClickListener {
	final ContactInfoDetailsAct activity;

	ContactCallClickListener(ContactInfoDetailsAct act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		CommonHelper.startChatByRoom(activity.activity, activity.contact.getcAccountId(),
				activity.contact.getcName());
	}
}
