/*
 * Keeps an ExpandableField's displayText in step with what is typed into its edit cell; only
 * afterTextChanged does any work.
 */
package com.valleren.lx.happyplot;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * An edit cell's typed text is its value (its placeholder counts as no value).
 */
class FieldTextWatcher implements TextWatcher {
	final ExpandableField field;

	FieldTextWatcher(ExpandableField field) {
		this.field = field;
	}

	@Override
	public void afterTextChanged(Editable s) {
		String text = s.toString().trim();
		// The text is trimmed before the comparison, so typing " Name " into a field whose
		// placeholder is "Name" stores "".
		field.displayText = text.equals(field.placeholder) ? "" : text;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
