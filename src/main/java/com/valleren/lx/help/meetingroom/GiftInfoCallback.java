/*
 * Receives a room's default gift from whatever thread answers, then on the UI thread stores it in
 * MeetingRoomManager and refreshes the side gift icon.
 */
package com.valleren.lx.help.meetingroom;

import com.valleren.flower.GiftModel;

/**
 * The main screen takes the room's default gift, on the main thread.
 */
class GiftInfoCallback {
	final MainChattingFrag frag;

	GiftInfoCallback(MainChattingFrag frag) {
		this.frag = frag;
	}

	void onGift(final GiftModel gift) {
		// A fragment with no activity has no UI thread to post to, so the gift is dropped.
		if (frag.activity == null) {
			return;
		}
		frag.activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				MeetingRoomManager.getInstance().setDefaultGift(gift);
				// The icon lives in the fragment's view, which may be gone by the time the
				// Runnable runs.
				if (frag.getView() != null) {
					frag.updateSideGiftIcon();
				}
			}
		});
	}
}
