/*
 * Opens the contact behind a tapped search result row, turning the list position into a data index
 * by subtracting the header view count.
 */
package com.valleren.lx.help.contact;

import android.view.View;
import android.widget.AdapterView;

import com.valleren.model.Contact;
import com.valleren.util.CommonHelper;

class ContactSearchItemClickListener implements AdapterView.OnItemClickListener {

	final AllContactListFrag outer;

	ContactSearchItemClickListener(AllContactListFrag outer) {
		this.outer = outer;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Example: with one header, position 3 maps to index 2, and a header row gives a negative
		// index that is ignored.
		int clickIndex = position - outer.searchListView.getHeaderViewsCount();
		if (clickIndex >= 0 && clickIndex < outer.contacts.size()) {
			Contact contact = outer.searchAdapter.getContacts().get(clickIndex);
            if(contact!=null){
            	CommonHelper.seeContact(outer.activity, contact);
            }
        }
	}
}
