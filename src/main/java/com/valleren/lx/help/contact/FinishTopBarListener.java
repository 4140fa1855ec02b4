/*
 * Three-button top bar callback that keeps the contact details activity only so it can finish it.
 */
package com.valleren.lx.help.contact;

import android.view.View;

import com.valleren.view.ThreeButtonListener;

/**
 * Only the second button does anything: it closes the activity.
 */
class FinishTopBarListener implements ThreeButtonListener {
	final ContactInfoDetailsAct activity;

	FinishTopBarListener(ContactInfoDetailsAct act) {
		activity = act;
	}

	/**
	 * No action for this button.
	 */
	@Override
	public void onButton1Click(View v) {
	}

	@Override
	public void onButton2Click(View v) {
		activity.finish();
	}

	@Override
	public void onButton3Click(View v) {
	}
}
