package com.valleren.im;

import android.widget.AbsListView;

/**
 * Sets the normal transcript mode on the message list.
 */
class TranscriptModeTask implements Runnable {
	final IMConverDetailsAct activity;

	TranscriptModeTask(IMConverDetailsAct act) {
		activity = act;
	}

	@Override
	public void run() {
		activity.messageList.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_NORMAL);
	}
}
