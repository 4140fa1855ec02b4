/*
 * Watches a FaceEditText's input and updates its remaining-character counter, turning it red and
 * setting editFocused once the text from before the edit has reached textLimit. beforeTextChanged
 * must run before afterTextChanged, since the latter reads the text that the former saves.
 */
package com.valleren.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.valleren.lx.help.R;

class EditLimitWatcher implements TextWatcher {
	final FaceEditText editText;
	private int selectionStart;
	private int selectionEnd;
	private CharSequence previousText;
	private int previousSelection;

	EditLimitWatcher(FaceEditText faceEditText) {
		this.editText = faceEditText;
	}

	@Override
	public void afterTextChanged(Editable s) {
		selectionStart = editText.editText.getSelectionStart();
		selectionEnd = editText.editText.getSelectionEnd();

		// The limit test uses the length captured before the edit, while the counter shows
		// textLimit minus the current length; e.g. limit 140 with 150 characters shows -10.
		if (previousText.toString().length() >= editText.textLimit) {
			editText.textNumView.setVisibility(View.VISIBLE);
			editText.textNumView.setTextColor(editText.context.getResources().getColor(R.color.red));
			editText.textNumView.setText(editText.textLimit - editText.editText.getText().toString().length() + "");
			editText.editFocused = true;
		} else {
			if (editText.textNumHidden) {
				editText.textNumView.setVisibility(View.GONE);
			}
			editText.textNumView.setTextColor(editText.context.getResources().getColor(R.color.blackzi));
			editText.editFocused = false;
		}

		editText.textNumView.setText(editText.textLimit - editText.editText.getText().toString().length() + "");
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		this.previousText = s;
		previousSelection = editText.editText.getSelectionStart();
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
