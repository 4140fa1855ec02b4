/*
 * Turns a tap on a row of the local contact list into a phone choice for the contact at that row.
 */
package com.valleren.lx.help.contact;

import android.view.View;
import android.widget.AdapterView;

import com.valleren.model.Contact;

/**
 * Listener when user clicks each item in local list
 */
class ContactItemClickListener implements AdapterView.OnItemClickListener {
	final ContactLocalListAct activity;
	
	ContactItemClickListener(ContactLocalListAct act){
		this.activity = act;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// List positions count header views, so the headers are subtracted first. With one header,
		// position 1 maps to contacts index 0, and position 0, the header itself, gives -1 and
		// returns.
		int index = position - activity.listView.getHeaderViewsCount();
		if (index < 0 || index >= activity.contacts.size()) {
			return;
		}
		Contact c = activity.contacts.get(index);
		if(c == null)
			return;
		activity.choosePhone(c);
	}

}
