package com.valleren.view;

import android.view.View;

/**
 * Closes whichever panel is open, trying the soft keyboard first.
 */
class PanelToggleClickListener implements View.OnClickListener {
	final BottomIMBar bar;

	PanelToggleClickListener( BottomIMBar bar) {
		this.bar = bar;
	}

	public void onClick( View v) {
		if (bar.hideFrame.getVisibility() == 0) {
			if (!bar.keyboardShown)
				bar.hideSecondaryPanel();
			else if (!bar.toggleSoftInput(true, new VoidCallback() {
				public void onAction() {
				}
			}))
				bar.hideSecondaryPanel();
		}
		else if (bar.faceChooseLayout.getVisibility() == 0)
			bar.closeFacePanel();
		else if (!bar.toggleSoftInput(false, new VoidCallback() {
			public void onAction() {
			}
		}))
			bar.closeFacePanel();
	}
}
