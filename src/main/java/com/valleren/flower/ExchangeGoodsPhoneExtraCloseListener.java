package com.valleren.flower;

import android.view.View;

import com.valleren.view.ThreeButtonListener;

/**
 * Button 1 closes the screen; the other buttons do nothing.
 */
class ExchangeGoodsPhoneExtraCloseListener implements ThreeButtonListener {
	final ExchangeGoodsPhoneExtraAct activity;

	ExchangeGoodsPhoneExtraCloseListener(ExchangeGoodsPhoneExtraAct activity) {
		this.activity = activity;
	}

	@Override
	public void onButton1Click(View v) {
		activity.finish();
	}

	@Override
	public void onButton2Click(View v) {
	}

	@Override
	public void onButton3Click(View v) {
	}
}
