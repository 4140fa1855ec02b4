/*
 * Three-button dialog callback for the exchange goods screen: the first button closes the screen,
 * and the second and third buttons do nothing.
 */
package com.valleren.flower;

import android.view.View;

import com.valleren.view.ThreeButtonListener;

class ExchangeDialogListener implements ThreeButtonListener {
	final ExchangeGoodsAct activity;

	ExchangeDialogListener(ExchangeGoodsAct act) {
		activity = act;
	}

	@Override
	public void onButton1Click(View v) {
		activity.finish();
	}

	@Override
	public void onButton2Click(View view) {
	}

	@Override
	public void onButton3Click(View view) {
	}
}
