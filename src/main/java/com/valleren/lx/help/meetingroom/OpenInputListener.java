/*
 * When the input opens, it asks the fragment to post its scroll task so the newest messages stay
 * in view.
 */
package com.valleren.lx.help.meetingroom;

import com.valleren.view.VoidCallback;

/**
 * Opening the input keeps the newest messages in sight.
 */
final class OpenInputListener implements VoidCallback {
	final BaseChattingFrag frag;

	OpenInputListener(BaseChattingFrag frag) {
		this.frag = frag;
	}

	@Override
	public void onAction() {
		frag.postScrollTask();
	}
}
