/*
 * Returning true from onTouch consumes the event, so while pageLocked is set no swipe reaches the
 * view; while it is unset, touches pass through.
 */
package com.valleren.lx.help.meetingroom;

import android.view.MotionEvent;
import android.view.View;

/**
 * While the pages are locked, a touch does not swipe them.
 */
final class TouchListener implements View.OnTouchListener {
	final CustomImConverDetailsAct activity;

	TouchListener(CustomImConverDetailsAct activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return activity.pageLocked;
	}
}
