/*
 * Copies the keyword field into activity.keywords after each edit; the hooks before and during the
 * change are empty.
 */
package com.valleren.lxanything;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the filter's keywords as they are typed.
 */
class KeywordWatcher implements TextWatcher {
	final FilterAnythingAct activity;

	KeywordWatcher(FilterAnythingAct activity) {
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
		// Because this runs on every edit, ResetClickListener's setText("") also clears keywords
		// through this method.
		activity.keywords = s.toString();
	}
}
