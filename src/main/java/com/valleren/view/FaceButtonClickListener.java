/*
 * Click listener that delegates to the bar's toggleFacePanel, so the bar decides whether to open
 * or close the panel.
 */
package com.valleren.view;

import android.view.View;

/**
 * Opens or closes the face panel on click.
 */
class FaceButtonClickListener implements View.OnClickListener {
	final BottomIMBar bar;

	FaceButtonClickListener( BottomIMBar bar) {
		this.bar = bar;
	}

	public void onClick( View view) {
		bar.toggleFacePanel();
	}
}
