/*
 * On click, opens the photo wall for the current contact's account id, as
 * ContactInviteClickListener does; a null contact would throw here.
 */
package com.valleren.lx.help.contact;

import android.view.View;

import com.valleren.util.CommonHelper;

class ContactShareClickListener implements View.OnClickListener {
	final ContactInfoDetailsAct activity;

	ContactShareClickListener(ContactInfoDetailsAct act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		CommonHelper.startPhotoWall(activity.activity, activity.contact.getcAccountId());
	}

}
