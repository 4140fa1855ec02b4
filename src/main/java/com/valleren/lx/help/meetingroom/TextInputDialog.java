/*
 * A single-line input dialog. The constructor inflates the layout and sends both buttons to
 * onClick. onClick closes the dialog and then reports the OK button as button 1, and any other
 * click as button 2, to the listener set through setOnConfirmListener.
 */
package com.valleren.lx.help.meetingroom;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.valleren.lx.help.R;
import com.valleren.view.TwoButtonCallback;

/**
 * A dialog with one line of text to type, and confirm and cancel buttons.
 */
public class TextInputDialog extends Dialog implements View.OnClickListener {
	private final EditText editText;
	private TwoButtonCallback confirmListener;

	public TextInputDialog(Context context) {
		super(context);
		setContentView(R.layout.dialog_meetingroom_input);
		editText = (EditText) findViewById(R.id.et_input);
		findViewById(R.id.btn_ok).setOnClickListener(this);
		findViewById(R.id.btn_cancel).setOnClickListener(this);
	}

	public EditText getEditText() {
		return editText;
	}

	public void setOnConfirmListener(TwoButtonCallback listener) {
		confirmListener = listener;
	}

	@Override
	public void onClick(View v) {
		// Closing comes first, so a click on either button closes the dialog even when no listener
		// has been set.
		dismiss();
		if (confirmListener != null) {
			if (v.getId() == R.id.btn_ok) {
				confirmListener.onBtn1Click();
			} else {
				confirmListener.onBtn2Click();
			}
		}
	}
}
