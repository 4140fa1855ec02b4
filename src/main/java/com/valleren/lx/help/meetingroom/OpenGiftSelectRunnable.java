/*
 * Runs after the text input has settled; it only calls the bar's onGiftViewRequested.
 */
package com.valleren.lx.help.meetingroom;

/**
 * Once the text input has settled, the gift panel for the host opens.
 */
final class OpenGiftSelectRunnable implements Runnable {
	final MeetingRoomBottomIMBar bar;

	OpenGiftSelectRunnable(MeetingRoomBottomIMBar bar) {
		this.bar = bar;
	}

	@Override
	public void run() {
		bar.onGiftViewRequested();
	}
}
