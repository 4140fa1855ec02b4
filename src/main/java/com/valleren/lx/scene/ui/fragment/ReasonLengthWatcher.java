/*
 * Caps the apply fragment's reason field at 100 characters by trimming the Editable after each
 * change and telling the user with a toast.
 */
package com.valleren.lx.scene.ui.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The reason takes at most 100 characters; text past that is cut off.
 */
class ReasonLengthWatcher implements TextWatcher {

	final ScApplyFragment owner;

	ReasonLengthWatcher(ScApplyFragment owner) {
		this.owner = owner;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Deleting inside afterTextChanged fires this callback again, but the length is then
		// exactly 100, so it stops; pasting 130 characters keeps the first 100 and shows one
		// toast.
		if (s.length() > 100) {
			s.delete(100, s.length());
			owner.showToast("申请理由不能超过100字");
		}
	}
}
