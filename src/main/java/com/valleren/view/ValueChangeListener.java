/*
 * Callback receiving a NumberPicker with its old and new values.
 */
package com.valleren.view;

public interface ValueChangeListener {
	abstract void onValueChange(NumberPicker picker, int oldVal, int newVal);
}
