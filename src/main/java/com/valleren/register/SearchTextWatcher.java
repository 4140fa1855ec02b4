/*
 * Keeps the country-code list in step with the search box. The clear button shows only while the
 * text is not blank, and each change filters the adapter by the upper-cased text once the list has
 * loaded.
 */
package com.valleren.register;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.valleren.util.TextUtil;

class SearchTextWatcher implements TextWatcher {

	final Reg_CountryCode activity;

	SearchTextWatcher(Reg_CountryCode activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (TextUtil.isNotBlank(activity.searchEdit.getText().toString())) {
			activity.clearSearchButton.setVisibility(View.VISIBLE);
		} else {
			activity.clearSearchButton.setVisibility(View.GONE);
		}
		// Before the list loads the adapter is null, so typing only toggles the clear button.
		if (activity.adapter != null) {
			activity.adapter.getFilter().filter(
					s.toString().toUpperCase());
			activity.adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

}
