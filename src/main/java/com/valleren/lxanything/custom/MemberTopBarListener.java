/*
 * Handles the member list's top bar: button 1 finishes ActCustomMemberList, while buttons 2 and 3
 * have empty handlers, so tapping them does nothing.
 */
package com.valleren.lxanything.custom;

import android.view.View;

import com.valleren.view.ThreeButtonListener;

/**
 * The member list's top bar: back closes it.
 */
class MemberTopBarListener implements ThreeButtonListener {
	final ActCustomMemberList activity;

	MemberTopBarListener(ActCustomMemberList activity) {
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
	}
}
