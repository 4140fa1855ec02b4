/*
 * Watches the scene introduction field and trims it to 140 characters after every edit, showing a
 * warning toast whenever it trims.
 */
package com.valleren.lx.scene.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import com.valleren.lx.servant.common.ServantUtils;

/**
 * A scene's introduction takes at most 140 characters; more is cut off.
 */
class InfoTextWatcher implements TextWatcher {

	final ScCreateActivity owner;

	InfoTextWatcher(ScCreateActivity owner) {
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
		if (s.length() > 140) {
			// Deleting inside afterTextChanged calls the watcher again, but the text is then 140
			// long, so it stops there. Pasting 150 characters keeps the first 140.
			s.delete(140, s.length());
			Toast.makeText(ServantUtils.getContext(), "情景介绍不能超过140个字", Toast.LENGTH_SHORT).show();
		}
	}
}
