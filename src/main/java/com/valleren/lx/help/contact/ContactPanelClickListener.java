/*
 * Clicking the contact panel resets the fragment's search state through resetSearchState; the
 * listener keeps no state of its own.
 */
package com.valleren.lx.help.contact;

import android.view.View;

class ContactPanelClickListener implements View.OnClickListener {

	final AllContactListFrag outer;

	ContactPanelClickListener(AllContactListFrag outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(View v) {
		outer.resetSearchState();
	}
}
