/*
 * Increments the shared count, with no upper bound here, and then redraws the price through
 * refreshPrice.
 */
package com.valleren.flower;

import android.view.View;

/**
 * Raises the number of cards by one.
 */
class ExchangeGoodsJDPlusListener implements View.OnClickListener {
	final ExchangeGoodsJDAct activity;

	ExchangeGoodsJDPlusListener(ExchangeGoodsJDAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.count++;
		activity.refreshPrice();
	}
}
