package com.valleren.view;

import com.valleren.flower.GiftModel;

/**
 * Gets the gift and count chosen on a SelectGiftView; send is the view's send-or-not setting
 * (true: send the gift, false: only choose it).
 */
public interface OnGiftSendListener {
	void onSendClick(GiftModel gift, int count, boolean send);
}
