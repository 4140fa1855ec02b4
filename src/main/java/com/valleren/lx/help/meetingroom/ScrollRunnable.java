/*
 * Runnable that wraps a chat fragment's scrollToBottom, so the scroll can be posted to run later.
 */
package com.valleren.lx.help.meetingroom;

/**
 * Scrolls a room chat to its newest message.
 */
final class ScrollRunnable implements Runnable {
	final BaseChattingFrag frag;

	ScrollRunnable(BaseChattingFrag frag) {
		this.frag = frag;
	}

	@Override
	public void run() {
		frag.scrollToBottom();
	}
}
