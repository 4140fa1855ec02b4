/*
 * Holds the screen as a plain Activity so any screen can use it. Button 1 calls finish, and
 * buttons 2 and 3 are empty here for subclasses to override.
 */
package com.valleren.flower;

import android.app.Activity;
import android.view.View;

import com.valleren.view.ThreeButtonListener;

/**
 * Top bar of a flower screen: button 1 closes the screen; the other buttons do nothing unless a
 * subclass says otherwise.
 */
class CloseTopBarListener implements ThreeButtonListener {
	final Activity screen;

	CloseTopBarListener(Activity screen) {
		this.screen = screen;
	}

	@Override
	public void onButton1Click(View v) {
		screen.finish();
	}

	@Override
	public void onButton2Click(View v) {
	}

	@Override
	public void onButton3Click(View v) {
	}
}
