/*
 * Ends the picker's current press, then sets longPressHandled to true.
 */
package com.valleren.view;

class PickerStopRepeatRunnable implements Runnable {
	final NumberPicker picker;

	PickerStopRepeatRunnable(NumberPicker picker) {
		this.picker = picker;
	}

	@Override
	public void run() {
		this.picker.endPress();
		this.picker.longPressHandled = true;
	}
}
