/*
 * Callback receiving the NumberPicker and one int when its value changes.
 */
package com.valleren.view;

public interface PickerValueChangeListener {
	abstract void onValueChange(NumberPicker picker, int i);
}
