/*
 * Handles the keyboard send action in SelectPosition's search box by starting a place lookup.
 */
package com.valleren.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.valleren.util.TextUtil;

class SearchActionListener implements TextView.OnEditorActionListener {
	final SelectPosition owner;

	SearchActionListener(SelectPosition owner) {
		this.owner=owner;
	}

	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Only IME_ACTION_SEND triggers work: a blank searchKeyword falls back to reverse
		// geocoding the current location, otherwise nearby places matching it are searched.
		if (actionId == EditorInfo.IME_ACTION_SEND)
			if (TextUtil.isBlank(this.owner.searchKeyword)) {
				this.owner.reverseGeocodeLocation();
			} else
				this.owner.searchNearbyPoi(this.owner.searchKeyword);
		// False lets the editor run its default handling too.
		return false;
	}

}
