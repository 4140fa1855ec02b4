package com.valleren.lx.help.meetingroom;

/**
 * Once the text input has settled, the gift panel for the host opens.
 */
final class RecordFinishCallback implements Runnable {
	final MeetingRoomBottomIMBar bar;

	RecordFinishCallback(MeetingRoomBottomIMBar bar) {
		this.bar = bar;
	}

	@Override
	public void run() {
		bar.onGiftViewRequested();
	}
}
