/*
 * On each tap, asks the box's input method manager to show the keyboard for searchEditText, with
 * no flags.
 */
package com.valleren.view;

import android.view.View;

/**
 * A tap on the search field brings the keyboard back.
 */
class SearchTextClickListener implements View.OnClickListener {
	final SearchEditBox box;

	SearchTextClickListener(SearchEditBox box) {
		this.box = box;
	}

	@Override
	public void onClick(View v) {
		box.inputMethodManager.showSoftInput(box.searchEditText, 0);
	}
}
