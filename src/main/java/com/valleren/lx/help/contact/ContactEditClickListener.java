/*
 * On click, calls ContactInfoDetailsAct.sendGreeting for the current contact with an empty string
 * argument; the note and remark listeners make the same call.
 */
package com.valleren.lx.help.contact;

import android.view.View;

class ContactEditClickListener implements View.OnClickListener {
	final ContactInfoDetailsAct activity;

	ContactEditClickListener(ContactInfoDetailsAct act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		ContactInfoDetailsAct.sendGreeting(activity, activity.contact, "");
	}
}
