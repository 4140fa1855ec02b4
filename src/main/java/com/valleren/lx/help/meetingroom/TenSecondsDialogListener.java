/*
 * Both button callbacks are empty, so a click on either one changes nothing through this class;
 * the bar passed in is only stored.
 */
package com.valleren.lx.help.meetingroom;

import com.valleren.view.TwoButtonCallback;

/**
 * The notice that voice messages last at most ten seconds is only read.
 */
final class TenSecondsDialogListener implements TwoButtonCallback {
	final MeetingRoomBottomIMBar bar;

	TenSecondsDialogListener(MeetingRoomBottomIMBar bar) {
		this.bar = bar;
	}

	@Override
	public void onBtn1Click() {
	}

	@Override
	public void onBtn2Click() {
	}
}
