/*
 * Top bar listener for the user agreement screen; button one finishes UserAgreementAct, while
 * buttons two and three are wired to empty handlers.
 */
package com.valleren.lx.help.login;

import android.view.View;

import com.valleren.view.ThreeButtonListener;

class UserAgreementDialogListener implements ThreeButtonListener {

	final UserAgreementAct userAgreementAct;

	UserAgreementDialogListener(UserAgreementAct aboutAct) {
		this.userAgreementAct = aboutAct;
	}

	@Override
	public void onButton1Click(View view) {
		userAgreementAct.finish();
	}

	@Override
	public void onButton2Click(View view) {
	}

	@Override
	public void onButton3Click(View view) {
	}
}
