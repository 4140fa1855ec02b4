/*
 * Click handler for the side gift icon that calls the main chat fragment's showGiftSelectView.
 */
package com.valleren.lx.help.meetingroom;

import android.view.View;

/**
 * The side gift icon opens the gift panel, to pick the gift that comes with the user's messages.
 */
final class SideGiftClickListener implements View.OnClickListener {
	final MainChattingFrag frag;

	SideGiftClickListener(MainChattingFrag frag) {
		this.frag = frag;
	}

	@Override
	public void onClick(View v) {
		frag.showGiftSelectView();
	}
}
