/*
 * Base top bar listener: button 1 finishes the activity it was built with, while buttons 2 and 3
 * do nothing unless a subclass overrides them.
 */
package com.valleren.lxanything;

import android.app.Activity;
import android.view.View;

import com.valleren.view.ThreeButtonListener;

/**
 * A top bar whose back button closes its screen; the other buttons do what a subclass says.
 */
class BackTopBarListener implements ThreeButtonListener {
	final Activity screen;

	BackTopBarListener(Activity screen) {
		this.screen = screen;
	}

	@Override
	public void onButton1Click(View v) {
		screen.finish();
	}

	/**
	 * Empty by default, so subclasses that leave these alone have inert buttons.
	 */
	@Override
	public void onButton2Click(View v) {
	}

	@Override
	public void onButton3Click(View v) {
	}
}
