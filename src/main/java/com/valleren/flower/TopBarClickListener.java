package com.valleren.flower;

import android.view.View;

import com.valleren.view.ThreeButtonListener;

/**
 * Button 1 closes the rose shop; the other buttons do nothing.
 */
class TopBarClickListener implements ThreeButtonListener {
	final BuyFlowerAct activity;

	TopBarClickListener(BuyFlowerAct activity) {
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
