package com.valleren.flower;

import android.view.View;

import com.valleren.view.ThreeButtonListener;

/**
 * Top bar of SetSayHelloGiftAct: button 1 goes back, button 3 saves the chosen gifts when they
 * differ from the ones set before, and otherwise only closes the screen.
 */
class LayoutReadyListener implements ThreeButtonListener {
	final SetSayHelloGiftAct activity;

	LayoutReadyListener(SetSayHelloGiftAct activity) {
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
		if (activity.initViews()) {
			activity.saveSelectedGifts();
		} else {
			activity.finish();
		}
	}
}
