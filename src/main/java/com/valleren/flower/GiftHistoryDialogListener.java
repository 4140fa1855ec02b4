/*
 * Three-button callbacks for the gift-history screen: the first button finishes the activity, and
 * the other two do nothing.
 */
package com.valleren.flower;

import android.view.View;

import com.valleren.view.ThreeButtonListener;

class GiftHistoryDialogListener implements ThreeButtonListener {

	final GiftHistoryAct activity;

	GiftHistoryDialogListener(GiftHistoryAct activity) {
		this.activity = activity;
	}

	@Override
	public void onButton1Click(View view) {
		activity.finish();
	}

	@Override
	public void onButton2Click(View view) {
	}

	@Override
	public void onButton3Click(View view) {
	}
}
