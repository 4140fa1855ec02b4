/*
 * Closes the fragment's input panels on every touch and returns false, so the touched view still
 * gets the event for scrolling and clicks.
 */
package com.valleren.lx.help.meetingroom;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on the free-talk text closes the input panels.
 */
final class ChatTouchListener implements View.OnTouchListener {
	final BaseChattingFrag frag;

	ChatTouchListener(BaseChattingFrag frag) {
		this.frag = frag;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		frag.hideInputPanels();
		return false;
	}
}
