/*
 * On click, opens the photo wall of the activity's current contact by account id, the same action
 * as ContactShareClickListener; the contact must be non-null.
 */
package com.valleren.lx.help.contact;

import android.view.View;

import com.valleren.util.CommonHelper;

class ContactInviteClickListener implements View.OnClickListener {
	final ContactInfoDetailsAct activity;

	ContactInviteClickListener(ContactInfoDetailsAct act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		CommonHelper.startPhotoWall(activity.activity, activity.contact.getcAccountId());
	}

}
