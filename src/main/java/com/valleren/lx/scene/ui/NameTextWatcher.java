/*
 * Watches the scene name field and trims it to 12 characters after every edit, showing a warning
 * toast whenever it trims.
 */
package com.valleren.lx.scene.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import com.valleren.lx.servant.common.ServantUtils;

/**
 * A scene's name takes at most 12 characters; more is cut off.
 */
class NameTextWatcher implements TextWatcher {

	final ScCreateActivity owner;

	NameTextWatcher(ScCreateActivity owner) {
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
		if (s.length() > 12) {
			// The nested call that this delete causes sees length 12 and does nothing, so typing a
			// 13th character removes it again.
			s.delete(12, s.length());
			Toast.makeText(ServantUtils.getContext(), "情景名称不能超过12个字", Toast.LENGTH_SHORT).show();
		}
	}
}
