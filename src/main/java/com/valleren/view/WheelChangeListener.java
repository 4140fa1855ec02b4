/*
 * Callback receiving a WheelView with its old and new values.
 */
package com.valleren.view;

public interface WheelChangeListener {
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
