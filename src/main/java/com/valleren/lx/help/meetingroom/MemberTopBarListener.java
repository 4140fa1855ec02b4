/*
 * Handles the member list's top bar: the first button closes the screen, and the third opens the
 * contact picker, but only for the room's owner.
 */
package com.valleren.lx.help.meetingroom;

import android.view.View;
import android.content.Intent;

import com.valleren.contact.SelectContacts;
import com.valleren.lianxi.LXApplication;

import com.valleren.view.ThreeButtonListener;

/**
 * The top bar of CustomImMemberListAct.
 */
final class MemberTopBarListener implements ThreeButtonListener {
	final CustomImMemberListAct activity;

	MemberTopBarListener(CustomImMemberListAct activity) {
		this.activity = activity;
	}

	@Override
	public void onButton1Click(View view) {
		activity.finish();
	}

	@Override
	public void onButton2Click(View view) {
	}

	@Override
	public void onButton3Click(View view) {
		// For anyone but the owner, the third button does nothing.
		if (activity.isMaster) {
			Intent intent = new Intent(activity, SelectContacts.class);
			// Passes the current user's account id, type 0, and false for showMyself to the
			// picker.
			intent.putExtra("accountId", LXApplication.getInstance().getAccountId());
			intent.putExtra("type", 0);
			intent.putExtra("showMyself", false);
			// Request code 11 identifies the picker's result when it comes back to this activity.
			activity.startActivityForResult(intent, 11);
		}
	}
}
