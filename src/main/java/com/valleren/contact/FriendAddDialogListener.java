/*
 * Wires the FriendAddNewAct top bar: the first button closes the screen, the third calls
 * sendRequest, and the second does nothing.
 */
package com.valleren.contact;

import android.view.View;

import com.valleren.view.TopBarListener;

class FriendAddDialogListener implements TopBarListener {
	final FriendAddNewAct activity;

	FriendAddDialogListener(FriendAddNewAct activity) {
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
		activity.sendRequest();
	}

}
