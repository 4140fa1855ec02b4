/*
 * Sends a tap on the empty area around the gift panel to the chat fragment, which hides the panel.
 */
package com.valleren.lx.help.meetingroom;

import com.valleren.view.EmptyViewListener;

/**
 * A tap beside the gift panel closes it.
 */
final class EmptyGiftViewClickListener implements EmptyViewListener {
	final MainChattingFrag frag;

	EmptyGiftViewClickListener(MainChattingFrag frag) {
		this.frag = frag;
	}

	@Override
	public void onEmptyViewClick() {
		frag.hideGiftView();
	}
}
