package com.valleren.view;

public interface ValueChangeListener {
	/**
	 * Notified with the scrolling picker and two int values.
	 */
	abstract void onScroll(NumberPicker picker, int i, int j);
}
