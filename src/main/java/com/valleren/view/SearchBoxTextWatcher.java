/*
 * Only afterTextChanged does any work; the two earlier callbacks are left empty, so every edit is
 * seen once, after it has been applied.
 */
package com.valleren.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

/**
 * Shows the clear button while the search field holds text and hands each change of the keyword
 * to the box's DealListener.
 */
class SearchBoxTextWatcher implements TextWatcher {
	final SearchEditBox box;
	final ImageView deleteImg;

	SearchBoxTextWatcher(SearchEditBox box, ImageView deleteImg) {
		this.box = box;
		this.deleteImg = deleteImg;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Visibility follows the length, so clearing the field, even from code, hides the icon;
		// GONE also frees the icon's space.
		deleteImg.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
		if (box.dealListener != null) {
			// The listener gets the whole text each time, including the empty string when the
			// field is cleared.
			box.dealListener.onSearch(s.toString());
		}
	}
}
