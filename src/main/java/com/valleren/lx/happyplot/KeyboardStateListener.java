package com.valleren.lx.happyplot;

import com.valleren.view.OnIndexChangedListener;

/**
 * The keyboard going away (-2) keeps the text written; coming back (-3) restores it.
 */
class KeyboardStateListener implements OnIndexChangedListener {
	final PlotDetailCommentAct activity;

	KeyboardStateListener(PlotDetailCommentAct activity) {
		this.activity = activity;
	}

	@Override
	public void onIndexChanged(int state) {
		if (state == -2) {
			activity.savedText = activity.commentBar.getText();
		} else if (state == -3 && activity.savedText != null && activity.commentBar.getText().isEmpty()) {
			activity.commentBar.setText(activity.savedText);
		}
	}
}
