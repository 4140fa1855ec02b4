/*
 * Opens the votes screen from the user's own page. A plain Intent starts ScVoteActivity from the
 * fragment's activity, with no extras.
 */
package com.valleren.lx.scene.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.valleren.lx.scene.ui.ScVoteActivity;

/**
 * The vote item opens the scene's votes.
 */
class VoteItemClickListener implements View.OnClickListener {

	final ScMineFrag owner;

	VoteItemClickListener(ScMineFrag owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.startActivity(new Intent(owner.getActivity(), ScVoteActivity.class));
	}
}
