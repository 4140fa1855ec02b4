/*
 * Toggle button for the bar's panels: closes the extra panel or the face panel, trying the soft
 * input first and closing the panel only when toggleSoftInput returns false.
 */
package com.valleren.view;

import android.view.View;

class PanelToggleClickListener implements View.OnClickListener {
	final BottomIMBar bar;

	PanelToggleClickListener( BottomIMBar bar) {
		this.bar = bar;
	}

	public void onClick( View v) {
		if (bar.hideFrame.getVisibility() == View.VISIBLE) {
			if (!bar.keyboardShown)
				bar.hideSecondaryPanel();
			else if (!bar.toggleSoftInput(true, new VoidCallback() {
				public void onAction() {
				}
			}))
				bar.hideSecondaryPanel();
		}
		else if (bar.faceChooseLayout.getVisibility() == View.VISIBLE)
			bar.closeFacePanel();
		else if (!bar.toggleSoftInput(false, new VoidCallback() {
			public void onAction() {
			}
		}))
			bar.closeFacePanel();
	}
}
