/*
 * Clicking forces the soft keyboard open for the fragment's main search box, without changing
 * focus, text or search state.
 */
package com.valleren.lx.help.contact;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class SearchFocusClickListener implements View.OnClickListener {

	final AllContactListFrag outer;

	SearchFocusClickListener(AllContactListFrag outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(View v) {
        outer.inputMethodManager.showSoftInput(outer.searchEdit, InputMethodManager.SHOW_FORCED);
	}
}
