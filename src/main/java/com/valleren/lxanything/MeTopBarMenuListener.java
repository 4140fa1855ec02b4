/*
 * Handles the profile's three top-bar buttons: the first finishes the host activity, the middle
 * one does nothing, and the third starts AchieveAct without asking for a result.
 */
package com.valleren.lxanything;

import android.content.Intent;
import android.view.View;

import com.valleren.view.ThreeButtonListener;

/**
 * The profile's top bar: back leaves the app, the right button opens the user's achievements.
 */
class MeTopBarMenuListener implements ThreeButtonListener {
	final MeTabFragment fragment;

	MeTopBarMenuListener(MeTabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onButton1Click(View v) {
		fragment.activity.finish();
	}

	@Override
	public void onButton2Click(View v) {
	}

	@Override
	public void onButton3Click(View v) {
		fragment.activity.startActivity(new Intent(fragment.activity, AchieveAct.class));
	}
}
