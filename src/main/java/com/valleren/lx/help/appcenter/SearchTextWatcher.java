package com.valleren.lx.help.appcenter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

/**
 * Each change of the search text is the new keyword: the clear button shows while there is text,
 * and the search starts again at its first page.
 */
class SearchTextWatcher implements TextWatcher {
	final AppCustomListAct activity;
	final ImageView deleteBtn;

	SearchTextWatcher(AppCustomListAct activity, ImageView deleteBtn) {
		this.activity = activity;
		this.deleteBtn = deleteBtn;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		deleteBtn.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
		activity.keyword = s.toString();
		activity.resetSearch();
	}
}
