/*
 * Three-button callbacks for the gift-receive screen: the first button finishes the activity, the
 * second does nothing, and the third opens the gift-history screen with no extras.
 */
package com.valleren.flower;

import android.content.Intent;
import android.view.View;

import com.valleren.view.ThreeButtonListener;

class GiftReceiveDialogListener implements ThreeButtonListener {

	final GiftReceiveActivity activity;

	GiftReceiveDialogListener(GiftReceiveActivity activity) {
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
		Intent intent = new Intent(activity.context, GiftHistoryAct.class);
		activity.startActivity(intent);
	}
}
