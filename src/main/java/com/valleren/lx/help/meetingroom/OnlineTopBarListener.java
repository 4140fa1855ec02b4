/*
 * Routes the three top-bar buttons of the online member screen: the first closes the screen, the
 * second does nothing, and the third opens the gender filter dialog.
 */
package com.valleren.lx.help.meetingroom;

import android.view.View;

import com.valleren.view.ThreeButtonListener;

/**
 * The top bar of CustomImOnLineMemberListAct.
 */
final class OnlineTopBarListener implements ThreeButtonListener {
	final CustomImOnLineMemberListAct activity;

	OnlineTopBarListener(CustomImOnLineMemberListAct activity) {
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
		activity.showGenderDialog();
	}
}
