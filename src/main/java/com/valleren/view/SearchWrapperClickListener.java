/*
 * A tap on the wrapper expands the search only while searchActive is false, so taps on a bar that
 * is already open do nothing.
 */
package com.valleren.view;

import android.view.View;

/**
 * A tap on the idle search bar opens it for typing.
 */
class SearchWrapperClickListener implements View.OnClickListener {
	final SearchEditBox box;

	SearchWrapperClickListener(SearchEditBox box) {
		this.box = box;
	}

	@Override
	public void onClick(View v) {
		if (!box.searchActive) {
			box.expandSearch();
		}
	}
}
