/*
 * Click handler that moves a CustomSelectionBar to its RIGHT position.
 */
package com.valleren.view;

import android.view.View;

class RightClickListener implements android.view.View.OnClickListener {

	final CustomSelectionBar bar;

	RightClickListener(CustomSelectionBar bar) {
		this.bar = bar;
	}

	@Override
	public void onClick(View v) {
		// A tap while the bar is already RIGHT does nothing, so the listener hears only actual
		// changes.
		if (bar.position != CustomSelectionBar.POSITION.RIGHT) {
			bar.setCurrentPosition(CustomSelectionBar.POSITION.RIGHT);
			if (bar.clickListener != null) {
				bar.clickListener.onPositionChanged(bar.position);
			}
		}
	}
}
