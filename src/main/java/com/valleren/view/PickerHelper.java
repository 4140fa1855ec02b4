/*
 * Holds a reference to a NumberPicker and declares no behaviour of its own.
 */
package com.valleren.view;

class PickerHelper {
	final NumberPicker picker;

	PickerHelper(NumberPicker picker) {
		this.picker = picker;
	}
}
