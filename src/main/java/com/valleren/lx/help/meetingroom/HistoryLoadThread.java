/*
 * Loads the history on this worker thread, then posts the fragment refresh to the main thread.
 */
package com.valleren.lx.help.meetingroom;

/**
 * Loads the room's chat history off the main thread, then shows it on the main screen.
 */
final class HistoryLoadThread extends Thread {
	final CustomImConverDetailsAct activity;

	HistoryLoadThread(CustomImConverDetailsAct activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loadChatHistory();
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The screen may have closed or the fragment lost its view while history loaded;
				// then no refresh happens.
				if (activity.active && activity.mainFrag.getView() != null) {
					activity.mainFrag.refreshMessages();
				}
			}
		});
	}
}
