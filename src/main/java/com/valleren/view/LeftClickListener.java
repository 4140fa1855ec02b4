/*
 * Click handler that moves a CustomSelectionBar to its LEFT position.
 */
package com.valleren.view;

import android.view.View;

class LeftClickListener implements android.view.View.OnClickListener {

	final CustomSelectionBar bar;

	LeftClickListener(CustomSelectionBar bar) {
		this.bar = bar;
	}

	@Override
	public void onClick(View v) {
		// A tap while the bar is already LEFT does nothing, so the listener hears only actual
		// changes.
		if (bar.position != CustomSelectionBar.POSITION.LEFT) {
			bar.setCurrentPosition(CustomSelectionBar.POSITION.LEFT);
			if (bar.clickListener != null) {
				bar.clickListener.onPositionChanged(bar.position);
			}
		}
	}
}
