/*
 * A click enters search mode only while the fragment's searching flag is false, so repeated clicks
 * have no effect.
 */
package com.valleren.lx.help.contact;

import android.view.View;

class ContactSearchClickListener implements View.OnClickListener {

	final AllContactListFrag outer;

	ContactSearchClickListener(AllContactListFrag outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(View v) {
        if(!outer.searching)
        	outer.enterSearchMode();
	}
}
