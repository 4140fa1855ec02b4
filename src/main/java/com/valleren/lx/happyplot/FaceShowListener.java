/*
 * Opens the face panel on a tap, first copying the comment bar's text into the activity's
 * savedText so that FaceHideListener can put it back.
 */
package com.valleren.lx.happyplot;

import android.view.View;

import com.valleren.view.ViewTapListener;

/**
 * The face button opens the face panel, keeping the text written so far.
 */
class FaceShowListener implements ViewTapListener {
	final PlotDetailCommentAct activity;

	FaceShowListener(PlotDetailCommentAct activity) {
		this.activity = activity;
	}

	@Override
	public void onViewTapped(View view) {
		activity.savedText = activity.commentBar.getText();
		// The text is saved on every tap, but setFaceVisible(1) runs only while the panel is not
		// already visible.
		if (activity.commentBar.getfaceview().getVisibility() != View.VISIBLE) {
			activity.commentBar.setFaceVisible(1);
		}
	}
}
