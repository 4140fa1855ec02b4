/*
 * Drives the room screen's once-a-second header refresh.
 */
package com.valleren.lx.help.meetingroom;

import android.os.Handler;
import android.os.Message;

/**
 * The room screen's timer (message 20000): every second, while the screen is there, the header's
 * counts follow the room.
 */
final class MainHandler extends Handler {
	final CustomImConverDetailsAct activity;

	MainHandler(CustomImConverDetailsAct activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// The loop ends once active is false: nothing is re-sent, so a new 20000 message must be
		// posted to start it again.
		if (msg.what == 20000 && activity.active) {
			activity.updateHeader();
			sendEmptyMessageDelayed(20000, 1000L);
		}
	}
}
