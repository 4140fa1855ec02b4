/*
 * Carries a position to the UI thread and hands it to the fragment's state bar; nothing happens
 * while that bar is null.
 */
package com.valleren.lx.help.meetingroom;

/**
 * The room's state bar shows the user's place (5: the user may talk, the bar hides).
 */
final class PositionUpdateRunnable implements Runnable {
	final BaseChattingFrag frag;
	final int position;

	PositionUpdateRunnable(BaseChattingFrag frag, int position) {
		this.frag = frag;
		this.position = position;
	}

	@Override
	public void run() {
		if (frag.stateBottomBar != null) {
			frag.stateBottomBar.setState(position);
		}
	}
}
