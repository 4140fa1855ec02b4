/*
 * Keeps the counter label in step with the dialog's input after every edit.
 */
package com.valleren.lx.servant.ui.personal;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 申请、邀请对话框里输入的字数（最多 35 个）
 */
class ApplyTextWatcher implements TextWatcher {
	final PersonalFragment fragment;

	ApplyTextWatcher(PersonalFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Shows the current length against 35, e.g. "12/ 35"; this watcher only reports the length
		// and does not block input past 35.
		fragment.inputNumbers.setText(s.length() + "/ 35");
	}
}
