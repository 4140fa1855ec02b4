/*
 * Click handler bound to AllContactListFrag: opens the contact view for the fragment's myContact
 * field, read at click time, using the context given at construction.
 */
package com.valleren.lx.help.contact;

import android.content.Context;
import android.view.View;

import com.valleren.util.CommonHelper;

class ContactListClickListener implements View.OnClickListener {
	final AllContactListFrag fragment;
	final Context context;

	ContactListClickListener(AllContactListFrag frag, Context ctx) {
		fragment = frag;
		context = ctx;
	}

	@Override
	public void onClick(View v) {
		CommonHelper.seeContact(context, fragment.myContact);
	}

}
