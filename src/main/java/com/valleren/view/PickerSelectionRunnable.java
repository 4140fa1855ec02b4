/*
 * Deferred task: when run, selects the characters from startSelection to endSelection in the
 * picker's editText, a range fixed at construction.
 */
package com.valleren.view;

class PickerSelectionRunnable implements Runnable {
	private int startSelection;
	private int endSelection;
	NumberPicker picker;

	PickerSelectionRunnable(NumberPicker picker, int startSelection, int endSelection) {
		this.picker = picker;
		this.startSelection = startSelection;
		this.endSelection = endSelection;
	}

	@Override
	public void run() {
		this.picker.editText.setSelection(this.startSelection, this.endSelection);
	}
}
