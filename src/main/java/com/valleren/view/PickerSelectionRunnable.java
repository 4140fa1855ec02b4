package com.valleren.view;

class PickerSelectionRunnable implements Runnable {
	private int startSelection;
	private int endSelection;
	NumberPicker picker;

	@Override
	public void run() {
		// Applies the stored selection range to the picker's edit text.
		this.picker.editText.setSelection(this.startSelection, this.endSelection);
	}
}
