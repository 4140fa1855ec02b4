/*
 * Routes top bar clicks on the queen profile. The title does nothing, the right button shares the
 * profile and the left button closes the activity.
 */
package com.valleren.lx.queen.ui.fragment;

import android.view.View;

import com.valleren.lx.servant.common.view.TopBarListener;

class QueenBarListener implements TopBarListener {

	final ProfileQueenFragment fragment;

	QueenBarListener(ProfileQueenFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onTitleClick(View item) {
	}

	@Override
	public void onRightClick(View item) {
		fragment.shareProfile();
	}

	@Override
	public void onLeftClick(View item) {
		fragment.finishActivity();
	}
}
