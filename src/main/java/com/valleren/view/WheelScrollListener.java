/*
 * Callbacks for the start and end of a WheelView scroll.
 */
package com.valleren.view;

public interface WheelScrollListener {

	void onScrollStart(WheelView wheel);

	void onScrollEnd(WheelView wheel);
}
