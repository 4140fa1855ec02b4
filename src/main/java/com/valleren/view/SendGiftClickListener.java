/*
 * Runs when a count is chosen in the gift bar and passes the selected gift, the count and the
 * sendOrNot flag to sendListener.
 */
package com.valleren.view;

import android.widget.Toast;

import com.valleren.flower.GiftNumSelectListener;

/**
 * The give button of the gift bar hands the selected gift and count to the owner's
 * OnGiftSendListener; with no gift selected it asks for one.
 */
class SendGiftClickListener implements GiftNumSelectListener {
	final SelectGiftView view;

	SendGiftClickListener(SelectGiftView view) {
		this.view = view;
	}

	@Override
	public void onNumSelected(int num) {
		// With no gift selected it shows a toast and stops, so sendListener never sees a null
		// gift.
		if (view.selectedGift == null) {
			Toast.makeText(view.context, "请选择礼物", Toast.LENGTH_SHORT).show();
			return;
		}
		if (view.sendListener != null) {
			view.sendListener.onSendClick(view.selectedGift, num, view.sendOrNot);
		}
	}
}
