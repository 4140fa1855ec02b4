package com.valleren.view;

import android.os.Message;

/**
 * Forwards layout bounds to the DecadeAgePickerDialog's handler as a message with what 0, carrying the top
 * in arg1 and the bottom in arg2.
 */
class DataPickerLayoutListener implements PickerLayoutListener {

	final DecadeAgePickerDialog dialog;

	DataPickerLayoutListener(DecadeAgePickerDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onLayoutChanged(int top, int bottom) {
		Message message = new Message();
		message.what = 0;
		message.arg1 = top;
		message.arg2 = bottom;
		this.dialog.handler.sendMessage(message);
	}
}
