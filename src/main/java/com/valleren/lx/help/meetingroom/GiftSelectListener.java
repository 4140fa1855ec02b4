/*
 * Runnable given to the gift panel; each run asks the chat fragment to refresh its side gift icon.
 */
package com.valleren.lx.help.meetingroom;

/**
 * A touch on the gift panel keeps the side gift icon in step with the choice.
 */
final class GiftSelectListener implements Runnable {
	final MainChattingFrag frag;

	GiftSelectListener(MainChattingFrag frag) {
		this.frag = frag;
	}

	@Override
	public void run() {
		frag.updateSideGiftIcon();
	}
}
