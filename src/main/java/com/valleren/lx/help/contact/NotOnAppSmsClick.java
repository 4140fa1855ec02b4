/*
 * Click listener that holds one mobile number, fixed at construction, and launches an
 * ACTION_SENDTO intent with an smsto URI for it.
 */
package com.valleren.lx.help.contact;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * For a contact who is not on the app: opens the system SMS screen addressed to the number.
 */
class NotOnAppSmsClick implements View.OnClickListener {
	final ContactInfoDetailsAct activity;
	final String mobile;

	NotOnAppSmsClick(ContactInfoDetailsAct act, String mobile) {
		this.activity = act;
		this.mobile = mobile;
	}

	@Override
	public void onClick(View v) {
		// The number goes into the URI as given and no message text is added, so the SMS screen
		// opens with only the recipient filled in.
		Intent sendIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + mobile));
		activity.startActivity(sendIntent);
	}
}
