/*
 * Watches the text box: every change refreshes the send button, and a single typed character
 * triggers the contact-select check.
 */
package com.valleren.view;

import android.text.Editable;
import android.text.TextWatcher;

class InputTextWatcher implements TextWatcher {
	final BottomIMBar bar;

	InputTextWatcher( BottomIMBar bar) {
		this.bar = bar;
	}

	public void afterTextChanged( Editable editable) {
	}

	public void beforeTextChanged( CharSequence charSequence, int start, int count,
			int after) {
	}

	public void onTextChanged( CharSequence s, int start, int before,
			int count) {
		bar.updateSendButton(bar.textEdit.getText().toString());
		if (count == 1)
			try {
				// Checks the text up to and including the new character; when isValidSequence
				// rejects it, checkContactSelect runs.
				if (!bar.isValidSequence(s.subSequence(0, start + count)))
					bar.checkContactSelect();
			} catch (Exception e) {
				e.printStackTrace();
			}
	}
}
