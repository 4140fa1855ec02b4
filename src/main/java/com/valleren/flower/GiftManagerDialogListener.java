/*
 * Three-button callbacks for the gift-manager screen: the first button finishes the activity, and
 * the other two do nothing.
 */
package com.valleren.flower;

import android.view.View;

import com.valleren.view.ThreeButtonListener;

class GiftManagerDialogListener implements ThreeButtonListener {

	final GiftManagerAct activity;

	GiftManagerDialogListener(GiftManagerAct activity) {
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
