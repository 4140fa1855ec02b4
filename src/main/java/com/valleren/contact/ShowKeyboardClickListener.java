/*
 * On click, focuses the search field first and then asks the input method to show the keyboard for
 * it.
 */
package com.valleren.contact;

import android.view.View;

class ShowKeyboardClickListener implements View.OnClickListener {
	final SelectContacts activity;

	ShowKeyboardClickListener(SelectContacts activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.searchEdit.requestFocus();
		activity.inputMethodManager.showSoftInput(activity.searchEdit, 0);
	}
}
