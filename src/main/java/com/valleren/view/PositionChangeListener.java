/*
 * Callback that receives a CustomSelectionBar's new position after it changes.
 */
package com.valleren.view;

public interface PositionChangeListener {
	public void onPositionChanged(CustomSelectionBar.POSITION currentPosition);
}
