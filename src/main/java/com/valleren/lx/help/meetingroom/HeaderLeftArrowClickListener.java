/*
 * Click handler that passes event code 3 to the header's forwardEvent. The back button's handler
 * uses 0.
 */
package com.valleren.lx.help.meetingroom;

import android.view.View;

/**
 * The left arrow: the page before.
 */
final class HeaderLeftArrowClickListener implements View.OnClickListener {
	final MeetingRoomHeader header;

	HeaderLeftArrowClickListener(MeetingRoomHeader header) {
		this.header = header;
	}

	@Override
	public void onClick(View v) {
		header.forwardEvent(3);
	}
}
