/*
 * Turns a topic tap into event code 5 for MeetingRoomHeader.forwardEvent; the tapped view is not
 * read.
 */
package com.valleren.lx.help.meetingroom;

import android.view.View;

/**
 * The topic: the owner edits it.
 */
final class HeaderTopicClickListener implements View.OnClickListener {
	final MeetingRoomHeader header;

	HeaderTopicClickListener(MeetingRoomHeader header) {
		this.header = header;
	}

	@Override
	public void onClick(View v) {
		header.forwardEvent(5);
	}
}
