/*
 * Holds a gift choice until the confirm dialog answers. Button 1 passes the gift id, count and
 * model to the activity's sendGift, and button 2 does nothing.
 */
package com.valleren.lx.help.meetingroom;

import com.valleren.flower.GiftModel;
import com.valleren.view.TwoButtonCallback;

/**
 * The user agrees to pay the gift's gold: it is sent.
 */
final class GiftConfirmCallback implements TwoButtonCallback {
	final CustomImConverDetailsAct activity;
	final int giftId;
	final int count;
	final GiftModel gift;

	GiftConfirmCallback(CustomImConverDetailsAct activity, int giftId, int count, GiftModel gift) {
		this.activity = activity;
		this.giftId = giftId;
		this.count = count;
		this.gift = gift;
	}

	@Override
	public void onBtn1Click() {
		activity.sendGift(giftId, count, gift);
	}

	@Override
	public void onBtn2Click() {
		
	}
}
