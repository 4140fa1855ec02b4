/*
 * Runnable that holds a text and puts it in the main chat fragment's message bar through
 * showMsgBarText, with no check on the screen's state.
 */
package com.valleren.lx.help.meetingroom;

/**
 * Shows a tip in the main screen's message bar.
 */
final class ShowTipTask implements Runnable {
	final CustomImConverDetailsAct activity;
	final String text;

	ShowTipTask(CustomImConverDetailsAct activity, String text) {
		this.activity = activity;
		this.text = text;
	}

	@Override
	public void run() {
		activity.mainFrag.showMsgBarText(text);
	}
}
