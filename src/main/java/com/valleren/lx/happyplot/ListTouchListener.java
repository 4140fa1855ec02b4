/*
 * Puts away the comment bar's keyboard and face panel whenever the comment list is touched.
 */
package com.valleren.lx.happyplot;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touching the comment list puts the keyboard and the face panel away.
 */
class ListTouchListener implements View.OnTouchListener {
	final PlotDetailCommentAct activity;

	ListTouchListener(PlotDetailCommentAct activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.commentBar.setKeyboardVisible(0);
		activity.commentBar.setFaceVisible(0);
		// Returning false does not consume the touch, so the list still scrolls and handles taps
		// as usual.
		return false;
	}
}
