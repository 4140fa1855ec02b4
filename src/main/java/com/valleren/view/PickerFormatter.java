/*
 * Turns an int into a String; implementers choose the text for each value.
 */
package com.valleren.view;

public interface PickerFormatter {
	String format(int i);
}
