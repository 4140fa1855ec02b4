/*
 * Click handler that passes event code 0 to the header's forwardEvent, distinct from the left
 * arrow's code 3.
 */
package com.valleren.lx.help.meetingroom;

import android.view.View;

/**
 * The left button: back.
 */
final class HeaderLeftClickListener implements View.OnClickListener {
	final MeetingRoomHeader header;

	HeaderLeftClickListener(MeetingRoomHeader header) {
		this.header = header;
	}

	@Override
	public void onClick(View v) {
		header.forwardEvent(0);
	}
}
