/*
 * Adapts StateClickListener to BaseChattingFrag by passing the clicked state unchanged to
 * onBottomStateChanged.
 */
package com.valleren.lx.help.meetingroom;

/**
 * A click on the room's state bar goes to the page as the state it showed asks.
 */
final class BottomBarStateListener implements StateClickListener {
	final BaseChattingFrag frag;

	BottomBarStateListener(BaseChattingFrag frag) {
		this.frag = frag;
	}

	@Override
	public void onStateClick(int state) {
		frag.onBottomStateChanged(state);
	}
}
