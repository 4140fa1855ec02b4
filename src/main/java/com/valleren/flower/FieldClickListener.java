/*
 * Attached to a whole row of the address form together with that row's EditText, so the row acts
 * as a larger touch target for the field.
 */
package com.valleren.flower;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * A tap anywhere on an input row puts the cursor in its field and opens the keyboard.
 */
class FieldClickListener implements View.OnClickListener {
	final ReceiveGiftAddressInfoAct activity;
	final EditText edit;

	FieldClickListener(ReceiveGiftAddressInfoAct activity, EditText edit) {
		this.activity = activity;
		this.edit = edit;
	}

	@Override
	public void onClick(View v) {
		edit.requestFocus();
		// Setting the selection at the text length places the cursor after the last character.
		// SHOW_IMPLICIT asks for the keyboard without forcing it.
		edit.setSelection(edit.getText().length());
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(edit, InputMethodManager.SHOW_IMPLICIT);
	}
}
