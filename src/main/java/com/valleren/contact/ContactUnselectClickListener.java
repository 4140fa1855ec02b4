/*
 * Unchecks its contact when clicked, then has the picker redraw its selected-contacts view so the
 * two stay in step.
 */
package com.valleren.contact;

import android.view.View;

import com.valleren.model.Contact;

class ContactUnselectClickListener implements View.OnClickListener {
	final SelectContacts activity;
	final Contact contact;

	ContactUnselectClickListener(SelectContacts activity, Contact contact) {
		this.activity = activity;
		this.contact = contact;
	}

	@Override
	public void onClick(View v) {
		activity.adapter.setContactChecked(contact, false);
		activity.refreshSelectedView();
	}
}
