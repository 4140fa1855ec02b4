/*
 * Starts the goods exchange through CommonHelper from the activity held by
 * SendOrReceiveGiftDetails, keeping no state of its own.
 */
package com.valleren.flower;

import android.view.View;

import com.valleren.util.CommonHelper;

/**
 * Opens the goods exchange screen.
 */
class GiftDetailsExchangeListener implements View.OnClickListener {
	final SendOrReceiveGiftDetails details;

	GiftDetailsExchangeListener(SendOrReceiveGiftDetails details) {
		this.details = details;
	}

	@Override
	public void onClick(View v) {
		// 第一个按钮点击后为兑换商品按钮
		CommonHelper.startExchangeGoods(details.activity);
	}
}
