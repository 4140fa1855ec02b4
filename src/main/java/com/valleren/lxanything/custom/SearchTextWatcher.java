package com.valleren.lxanything.custom;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows only the members whose name holds the text typed; the clear button shows while there is
 * text.
 */
class SearchTextWatcher implements TextWatcher {
	final ActCustomMemberList activity;

	SearchTextWatcher(ActCustomMemberList activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.clearSearchButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
		activity.memberAdapter.setFilter(s.toString());
	}
}
