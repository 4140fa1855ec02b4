package com.valleren.lx.help.meetingroom;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Typing in the member search keeps the members whose name holds the text; the clear button
 * shows while there is text.
 */
final class SearchTextWatcher implements TextWatcher {
	final CustomImMemberListAct activity;

	SearchTextWatcher(CustomImMemberListAct activity) {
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
		String text = s.toString().trim();
		activity.deleteSearchButton.setVisibility(text.length() > 0 ? View.VISIBLE : View.GONE);
		activity.adapter.filter(text);
	}
}
