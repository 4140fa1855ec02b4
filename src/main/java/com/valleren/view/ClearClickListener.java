package com.valleren.view;

import android.view.View;

/**
 * The clear button empties the search field.
 */
class ClearClickListener implements View.OnClickListener {
	final SearchEditBox box;

	ClearClickListener(SearchEditBox box) {
		this.box = box;
	}

	@Override
	public void onClick(View v) {
		box.searchEditText.setText("");
	}
}
