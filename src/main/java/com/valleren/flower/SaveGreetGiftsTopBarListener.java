/*
 * Uses hasSelectionChanged to decide at the save button whether a request is needed at all, so an
 * unchanged selection sends nothing over the network.
 */
package com.valleren.flower;

import android.view.View;

/**
 * Top bar of SetSayHelloGiftAct: button 1 goes back, button 3 saves the chosen gifts when they
 * differ from the ones set before, and otherwise only closes the screen.
 */
class SaveGreetGiftsTopBarListener extends CloseTopBarListener {
	final SetSayHelloGiftAct activity;

	SaveGreetGiftsTopBarListener(SetSayHelloGiftAct activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	public void onButton3Click(View v) {
		if (activity.hasSelectionChanged()) {
			// The screen then closes only when SaveGreetGiftsHandler receives a success.
			activity.saveSelectedGifts();
		} else {
			activity.finish();
		}
	}
}
