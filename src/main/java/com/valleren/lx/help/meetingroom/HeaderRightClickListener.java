/*
 * Turns a tap on the header's right button into event code 1 for MeetingRoomHeader.forwardEvent,
 * ignoring the tapped view.
 */
package com.valleren.lx.help.meetingroom;

import android.view.View;

/**
 * The right button: the mode switch or the settings.
 */
final class HeaderRightClickListener implements View.OnClickListener {
	final MeetingRoomHeader header;

	HeaderRightClickListener(MeetingRoomHeader header) {
		this.header = header;
	}

	@Override
	public void onClick(View v) {
		header.forwardEvent(1);
	}
}
