/*
 * Wires the InvitePersonList top bar: the first button closes the screen and the third submits the
 * invites.
 */
package com.valleren.contact;

import android.view.View;

import com.valleren.view.TopBarListener;

class InvitePersonDialogListener implements TopBarListener {

	final InvitePersonList activity;

	InvitePersonDialogListener(InvitePersonList activity) {
		this.activity = activity;
	}

	@Override
	public void onButton1Click(View v) {

		activity.finish();

	}

	@Override
	public void onButton2Click(View v) {}

	@Override
	public void onButton3Click(View v) {
		activity.syncRowsToItems();

		// finished is set before submitInvites so that a later 500 message in InvitePersonHandler
		// can close the screen once a send has succeeded.
		activity.finished = true;
		activity.submitInvites();

	}

}
