/*
 * On click, opens ContactSendMessageAct with the contact captured at construction, not the
 * activity's current field, so a later reload of the activity's contact does not change what is
 * passed.
 */
package com.valleren.lx.help.contact;

import android.content.Intent;
import android.view.View;

import com.valleren.model.Contact;

class SendMessageClickListener implements View.OnClickListener {
	final ContactInfoDetailsAct activity;
	final Contact contact;

	SendMessageClickListener(ContactInfoDetailsAct act, Contact contact) {
		this.activity = act;
		this.contact = contact;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity,
				ContactSendMessageAct.class);
		// putExtra accepts the contact only through its Serializable or Parcelable overloads, so
		// Contact must implement one of them.
		intent.putExtra("contact", contact);
		activity.startActivity(intent);
	}
}
