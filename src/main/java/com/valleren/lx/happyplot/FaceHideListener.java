/*
 * Makes the face button act as a toggle back to typing. If the face panel is showing, it saves the
 * comment bar's text and hides the panel; otherwise it restores the saved text.
 */
package com.valleren.lx.happyplot;

import android.view.View;

import com.valleren.view.ViewActionListener;

/**
 * Back from the face panel to the keyboard: the panel closes and the text written comes back.
 */
class FaceHideListener implements ViewActionListener {
	final PlotDetailCommentAct activity;

	FaceHideListener(PlotDetailCommentAct activity) {
		this.activity = activity;
	}

	@Override
	public void onViewAction(View view) {
		if (activity.commentBar.getfaceview().getVisibility() == View.VISIBLE) {
			activity.savedText = activity.commentBar.getText();
			activity.commentBar.setFaceVisible(0);
		} else if (activity.savedText != null) {
			activity.commentBar.setText(activity.savedText);
		}
	}
}
