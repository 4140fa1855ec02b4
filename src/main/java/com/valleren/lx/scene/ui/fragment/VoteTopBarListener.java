/*
 * Handles the top bar of the votes screen. Left closes the hosting activity, right opens the vote
 * publish screen, and a tap on the title does nothing.
 */
package com.valleren.lx.scene.ui.fragment;

import android.view.View;

import com.valleren.lx.scene.ui.ScMainActivity;

/**
 * Back closes the votes; the right button starts a new vote.
 */
class VoteTopBarListener implements com.valleren.lx.servant.common.view.TopBarListener {

	final ScVoteFrag owner;

	VoteTopBarListener(ScVoteFrag owner) {
		this.owner = owner;
	}

	@Override
	public void onLeftClick(View view) {
		owner.finishActivity();
	}

	@Override
	public void onRightClick(View view) {
		ScMainActivity.launchVotePublish(owner.getActivity());
	}

	@Override
	public void onTitleClick(View view) {
	}
}
