/*
 * Its onClick is empty, so a view given this listener takes clicks with no effect.
 */
package com.valleren.lx.help.contact;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {

	final AllContactListFrag outer;

	NoOpClickListener(AllContactListFrag outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(View v) {

	}
}
