/*
 * On click, opens a chat room for the activity's contact by account id and name, the same call
 * ContactCallClickListener makes; the contact must not be null.
 */
package com.valleren.lx.help.contact;

import android.view.View;

import com.valleren.util.CommonHelper;

class ContactChatClickListener implements View.OnClickListener {
	final ContactInfoDetailsAct activity;

	ContactChatClickListener(ContactInfoDetailsAct act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		CommonHelper.startChatByRoom(activity.activity, activity.contact.getcAccountId(),
				activity.contact.getcName());
	}

}
