/*
 * Handles the three buttons of a dialog on the pay page: button 1 closes the page, and the other
 * two do nothing.
 */
package com.valleren.flower;

import android.view.View;

import com.valleren.view.ThreeButtonListener;

class PayDialogButtonListener implements ThreeButtonListener {

	PayDialogButtonListener(PayPageAct activity) {
		this.activity = activity;
	}

	public void onButton1Click(View view) {
		activity.finish();
	}

	public void onButton2Click(View view) {
	}

	public void onButton3Click(View view) {
	}

	final PayPageAct activity;
}
