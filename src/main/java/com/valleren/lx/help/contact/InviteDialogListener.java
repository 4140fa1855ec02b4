/*
 * Handles the invite screen's three-button listener: only the first button acts, closing
 * FriendLocalContactInviteAct, and the other two do nothing.
 */
package com.valleren.lx.help.contact;

import android.view.View;

import com.valleren.view.ThreeButtonListener;

class InviteDialogListener implements ThreeButtonListener {

	final FriendLocalContactInviteAct inviteAct;

	InviteDialogListener(FriendLocalContactInviteAct inviteAct) {
		this.inviteAct = inviteAct;
	}

	@Override
	public void onButton1Click(View v) {
		inviteAct.finish();
	}

	@Override
	public void onButton2Click(View v) {
	}

	@Override
	public void onButton3Click(View v) {

	}
}
