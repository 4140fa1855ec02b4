/*
 * Send handler for the gift panel. It ignores a null gift and writes the chosen count onto the
 * model. It then either sends the gift to the host, passing the panel's gold balance, or stores it
 * as the selected gift in MeetingRoomManager. In both cases it hides the panel.
 */
package com.valleren.lx.help.meetingroom;

import com.valleren.flower.GiftModel;

/**
 * The gift panel's button: sends the gift to the host, or (when not sending) picks it as the gift
 * that comes with the user's messages.
 */
final class GiftSendClickListener implements com.valleren.view.OnGiftSendListener {
	final MainChattingFrag frag;

	GiftSendClickListener(MainChattingFrag frag) {
		this.frag = frag;
	}

	@Override
	public void onSendClick(GiftModel gift, int count, boolean send) {
		if (gift == null) {
			return;
		}
		gift.setSelectedNum(count);
		if (send) {
			MainChattingFrag.sendGiftToMaster(frag, gift, count, frag.giftView.getGold());
		} else {
			MeetingRoomManager.getInstance().setSelectedGift(gift);
		}
		frag.hideGiftView();
	}
}
