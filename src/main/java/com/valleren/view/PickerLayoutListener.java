/*
 * Callback interface reporting a top and bottom pair when layout changes.
 */
package com.valleren.view;

public interface PickerLayoutListener {
	abstract void onLayoutChanged(int top, int bottom);
}
