/*
 * Runnable that lets the room screen's pager scroll again when it runs, with no check on the
 * screen's state first.
 */
package com.valleren.lx.help.meetingroom;

/**
 * The pages may be swiped again.
 */
final class ScrollEnableTask implements Runnable {
	final CustomImConverDetailsAct activity;

	ScrollEnableTask(CustomImConverDetailsAct activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.viewPager.setCanScroll(true);
	}
}
