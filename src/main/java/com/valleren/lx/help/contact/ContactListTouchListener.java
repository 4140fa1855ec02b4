/*
 * Any touch on the list hides the soft keyboard. It also leaves search mode when the search
 * adapter holds no contacts and searchActive is false. Returning false lets the list still handle
 * the touch itself.
 */
package com.valleren.lx.help.contact;

import android.view.MotionEvent;
import android.view.View;

class ContactListTouchListener implements View.OnTouchListener {

	final AllContactListFrag outer;

	ContactListTouchListener(AllContactListFrag outer) {
		this.outer = outer;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		outer.inputMethodManager.hideSoftInputFromWindow(outer.searchEdit.getWindowToken(), 0);
        if ((outer.searchAdapter.getContacts() == null || outer.searchAdapter.getContacts().size() == 0) && !outer.searchActive) {
            outer.leaveSearchMode();
        }
		return false;
	}

}
