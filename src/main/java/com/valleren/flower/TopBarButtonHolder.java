/*
 * Acts only after each edit; the two earlier callbacks are empty.
 */
package com.valleren.flower;

import android.text.Editable;
import android.text.TextWatcher;

import com.valleren.lx.help.R;

/**
 * Enables the OK button of SetPhoneNumberAct only while a number is typed.
 */
class TopBarButtonHolder implements TextWatcher {
	final SetPhoneNumberAct activity;

	TopBarButtonHolder(SetPhoneNumberAct activity) {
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
		// The text is trimmed, so a field of only spaces counts as empty: "  " disables the button
		// and " 13" enables it. btn_ok is looked up again on every edit.
		activity.findViewById(R.id.btn_ok).setEnabled(s.toString().trim().length() > 0);
	}
}
