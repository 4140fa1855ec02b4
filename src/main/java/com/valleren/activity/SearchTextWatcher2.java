package com.valleren.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.valleren.util.TextUtil;

/**
 * Updates the search keyword as the user types and reruns the lookup on each change.
 */
class SearchTextWatcher2 implements TextWatcher {
	final SelectPosition owner;

	SearchTextWatcher2(SelectPosition owner){
		this.owner=owner;
	}
	public void afterTextChanged(Editable arg0) {
		if (TextUtil.isNotBlank(arg0.toString())) {
			this.owner.clearSearchButton.setVisibility(View.VISIBLE);
			// The keyword is only replaced by non-blank text; clearing the field keeps the
			// previous keyword.
			this.owner.searchKeyword = arg0.toString();
		} else
			this.owner.clearSearchButton.setVisibility(View.INVISIBLE);

		// With no keyword, fall back to reverse geocoding the current location.
		if (TextUtil.isBlank(this.owner.searchKeyword)) {
			this.owner.reverseGeocodeLocation();
		} else
			this.owner.searchNearbyPoi(this.owner.searchKeyword);

	}

	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
	}

	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
	}

}
