/*
 * Turns a logo tap into event code 2 for MeetingRoomHeader.forwardEvent; the tapped view is not
 * read.
 */
package com.valleren.lx.help.meetingroom;

import android.view.View;

/**
 * The logo.
 */
final class HeaderLogoClickListener implements View.OnClickListener {
	final MeetingRoomHeader header;

	HeaderLogoClickListener(MeetingRoomHeader header) {
		this.header = header;
	}

	@Override
	public void onClick(View v) {
		header.forwardEvent(2);
	}
}
