/*
 * Three-button bar handler for SharePrivacySetAct: the first and third buttons both save and
 * close, while the middle button does nothing.
 */
package com.valleren.activity;

import android.view.View;

import com.valleren.view.ThreeButtonListener;

class PrivacyDialogListener implements ThreeButtonListener {
	final SharePrivacySetAct owner;

	PrivacyDialogListener(SharePrivacySetAct owner) {
		this.owner=owner;
	}

	@Override
	public void onButton1Click(View v) {
		this.owner.saveAndFinish();
	}

	@Override
	public void onButton2Click(View v) {
	}

	@Override
	public void onButton3Click(View v) {
		this.owner.saveAndFinish();
	}
}
