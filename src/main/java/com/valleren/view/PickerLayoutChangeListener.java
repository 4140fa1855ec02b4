/*
 * Turns a picker's layout bounds into a what-0 message on the dialog's handler, with the top in
 * arg1 and the bottom in arg2.
 */
package com.valleren.view;

import android.os.Message;

class PickerLayoutChangeListener implements PickerLayoutListener {
	final DateWheelDialog dialog;

	PickerLayoutChangeListener(DateWheelDialog dialog) {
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
