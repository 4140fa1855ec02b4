/*
 * Holds the SelectPosition screen and works directly on its clear button and searchKeyword field
 * on every edit.
 */
package com.valleren.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.valleren.util.TextUtil;

/**
 * Updates the search keyword as the user types and reruns the lookup on each change.
 */
class PositionSearchTextWatcher implements TextWatcher {
	final SelectPosition owner;

	PositionSearchTextWatcher(SelectPosition owner){
		this.owner=owner;
	}
	/**
	 * E.g. typing "ab" and then deleting it all hides the button but keeps searchKeyword "ab", so
	 * searchNearbyPoi("ab") runs again; reverse geocoding runs only while searchKeyword is still
	 * blank.
	 */
	public void afterTextChanged(Editable s) {
		if (TextUtil.isNotBlank(s.toString())) {
			this.owner.clearSearchButton.setVisibility(View.VISIBLE);
			// The keyword is only replaced by non-blank text; clearing the field keeps the
			// previous keyword.
			this.owner.searchKeyword = s.toString();
		} else
			this.owner.clearSearchButton.setVisibility(View.INVISIBLE);

		// With no keyword, fall back to reverse geocoding the current location.
		if (TextUtil.isBlank(this.owner.searchKeyword)) {
			this.owner.reverseGeocodeLocation();
		} else
			this.owner.searchNearbyPoi(this.owner.searchKeyword);

	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

}
