/*
 * On click, invokes ContactInfoDetailsAct.sendGreeting on the current contact with an empty
 * string, matching the edit and note listeners.
 */
package com.valleren.lx.help.contact;

import android.view.View;

class ContactRemarkClickListener implements View.OnClickListener {
	final ContactInfoDetailsAct activity;

	ContactRemarkClickListener(ContactInfoDetailsAct act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		ContactInfoDetailsAct.sendGreeting(activity, activity.contact, "");
	}
}
