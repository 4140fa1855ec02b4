/*
 * On click, calls sendGreeting for the activity's current contact with an empty string, the same
 * call the edit and remark listeners make.
 */
package com.valleren.lx.help.contact;

import android.view.View;

class ContactNoteClickListener implements View.OnClickListener {
	final ContactInfoDetailsAct activity;

	ContactNoteClickListener(ContactInfoDetailsAct act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		ContactInfoDetailsAct.sendGreeting(activity, activity.contact, "");
	}
}
