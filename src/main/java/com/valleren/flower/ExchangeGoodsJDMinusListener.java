/*
 * Changes the count shared with ExchangeGoodsJDAct and has refreshPrice redraw the price; at count
 * 1 a tap changes nothing.
 */
package com.valleren.flower;

import android.view.View;

/**
 * Lowers the number of cards, not below 1.
 */
class ExchangeGoodsJDMinusListener implements View.OnClickListener {
	final ExchangeGoodsJDAct activity;

	ExchangeGoodsJDMinusListener(ExchangeGoodsJDAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.count > 1) {
			activity.count--;
			activity.refreshPrice();
		}
	}
}
