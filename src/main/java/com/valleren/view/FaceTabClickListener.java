/*
 * Selects grid mode 0 on the bar: swaps the tab backgrounds and rebuilds the pages from
 * emojiGroups, doing nothing if mode 0 is already set.
 */
package com.valleren.view;

import android.view.View;

import com.valleren.lx.help.R;

class FaceTabClickListener implements View.OnClickListener {
	final BottomIMBar bar;
	final int padding;

	FaceTabClickListener( BottomIMBar bar,  int padding) {
		this.bar = bar;
		this.padding = padding;
	}

	public void onClick( View v) {
		if (bar.gridMode != 0) {
			bar.gridMode = 0;
			bar.faceSelectButton.setBackgroundResource(R.drawable.bg_face_click);
			bar.gifFaceSelectButton.setBackgroundResource(R.drawable.bg_face);
			// Padding is set after each background change because setting a background can replace
			// the view's padding.
			bar.gifFaceSelectButton.setPadding(padding, 0, 0, 0);
			bar.faceSelectButton.setPadding(padding, 0, 0, 0);
			bar.initGridPages(bar.emojiGroups, 0);
		}
	}
}
