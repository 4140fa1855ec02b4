/*
 * Top-bar handler for the country code screen; it holds Reg_CountryCode only so that it can close
 * it.
 */
package com.valleren.register;

import android.view.View;

import com.valleren.view.ThreeButtonListener;

/**
 * Only the first top-bar button does anything; it closes the screen without a result.
 */
class CountryCodeTopBarListener implements ThreeButtonListener {

	final Reg_CountryCode activity;

	CountryCodeTopBarListener(Reg_CountryCode activity) {
		this.activity = activity;
	}

	@Override
	public void onButton3Click(View btn3) {

	}

	@Override
	public void onButton2Click(View btn2) {

	}

	@Override
	public void onButton1Click(View btn1) {
		// finish is called with no setResult, so a caller that started this screen for a result
		// receives RESULT_CANCELED.
		activity.finish();
	}

}
