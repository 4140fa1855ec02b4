/*
 * Hides the message bar when its close button is tapped, then passes the bar's type to the close
 * listener if one is set.
 */
package com.valleren.lx.help.meetingroom;

import android.view.View;

/**
 * The close button hides the message bar and tells its listener.
 */
final class MsgCloseClickListener implements View.OnClickListener {
	final MeetingRoomMsgBar bar;

	MsgCloseClickListener(MeetingRoomMsgBar bar) {
		this.bar = bar;
	}

	@Override
	public void onClick(View v) {
		// The bar is hidden even when no close listener is set.
		bar.hideBar();
		if (bar.closeListener != null) {
			bar.closeListener.onClosePressed(bar.getType());
		}
	}
}
