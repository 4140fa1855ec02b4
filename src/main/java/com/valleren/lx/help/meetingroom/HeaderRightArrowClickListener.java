/*
 * Turns a tap on the right arrow into event code 4 for MeetingRoomHeader.forwardEvent; the view is
 * not read.
 */
package com.valleren.lx.help.meetingroom;

import android.view.View;

/**
 * The right arrow: the next page.
 */
final class HeaderRightArrowClickListener implements View.OnClickListener {
	final MeetingRoomHeader header;

	HeaderRightArrowClickListener(MeetingRoomHeader header) {
		this.header = header;
	}

	@Override
	public void onClick(View v) {
		header.forwardEvent(4);
	}
}
