/*
 * Maps a tapped row of the full contact list to its Contact and opens it with
 * CommonHelper.seeContact, reading the list view and contacts from the fragment.
 */
package com.valleren.lx.help.contact;

import android.view.View;
import android.widget.AdapterView;

import com.valleren.model.Contact;
import com.valleren.util.CommonHelper;

/**
 * Opens the contact page for a tapped row of the full contact list.
 */
class AllContactItemClickListener implements AdapterView.OnItemClickListener {

	final AllContactListFrag outer;

	AllContactItemClickListener(AllContactListFrag outer) {
		this.outer = outer;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Header rows occupy the first positions, so subtracting their count maps the list
		// position onto an index in contacts; header or footer taps fall outside the range and are
		// ignored.
		int clickIndex = position - outer.contactListView.getHeaderViewsCount();
        // With 2 headers and 10 contacts, position 5 gives index 3, while position 1 gives -1 and
        // position 12, a footer, gives 10; both of those are skipped.
        if(clickIndex>=0&&clickIndex<outer.contacts.size()){
        	Contact contact = outer.contacts.get(clickIndex);
            // Null entries in contacts are skipped.
            if(contact!=null){
            	CommonHelper.seeContact(outer.activity, contact);
            }
        }
	}
}
