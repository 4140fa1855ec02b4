/*
 * On click, passes only the current contact's name, with no account id, to
 * CommonHelper.startSetSayHelloGift to open the greeting-gift setup screen.
 */
package com.valleren.lx.help.contact;

import android.view.View;

import com.valleren.util.CommonHelper;

class ContactNameCopyListener implements View.OnClickListener {
	final ContactInfoDetailsAct activity;

	ContactNameCopyListener(ContactInfoDetailsAct act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		CommonHelper.startSetSayHelloGift(activity.activity, activity.contact.getcName());
	}

}
