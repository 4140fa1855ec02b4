/*
 * Handles Back while the filter popup shows by dismissing it and reporting the key consumed;
 * returning false otherwise lets the key take its normal path.
 */
package com.valleren.lxanything;

import android.view.KeyEvent;
import android.view.View;

/**
 * Back closes the filter.
 */
class FilterKeyListener implements View.OnKeyListener {
	final PostTabFragment fragment;

	FilterKeyListener(PostTabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// The null and isShowing checks cover Back before the popup was first built or after it
		// closed.
		if (keyCode == KeyEvent.KEYCODE_BACK && fragment.filterPopup != null && fragment.filterPopup.isShowing()) {
			fragment.filterPopup.dismiss();
			return true;
		}
		return false;
	}
}
