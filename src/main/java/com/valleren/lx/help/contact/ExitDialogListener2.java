package com.valleren.lx.help.contact;

import android.view.View;

import com.valleren.view.ThreeButtonListener;

/**
 * Only the second button does anything: it closes the activity.
 */
class ExitDialogListener2 implements ThreeButtonListener {
	final ContactInfoDetailsAct activity;

	ExitDialogListener2(ContactInfoDetailsAct act) {
		activity = act;
	}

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
