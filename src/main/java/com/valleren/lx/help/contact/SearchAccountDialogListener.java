/*
 * Handles the account search screen's three-button listener: button one closes the activity,
 * button three calls searchAccount, and button two does nothing.
 */
package com.valleren.lx.help.contact;

import android.view.View;

import com.valleren.view.ThreeButtonListener;

class SearchAccountDialogListener implements ThreeButtonListener {

	final FriendSearchAccount searchAccountAct;

	SearchAccountDialogListener(FriendSearchAccount account) {
		this.searchAccountAct = account;
	}

	@Override
	public void onButton1Click(View v) {
		searchAccountAct.finish();
	}

	@Override
	public void onButton2Click(View v) {

	}

	@Override
	public void onButton3Click(View v) {
		searchAccountAct.searchAccount();
	}
}
