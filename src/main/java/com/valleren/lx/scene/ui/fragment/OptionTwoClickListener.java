/*
 * Mirrors the first-option listener for the second option: a click opens the presenter's editor,
 * and the text handed back replaces optionTwoText before the options refresh.
 */
package com.valleren.lx.scene.ui.fragment;

import android.view.View;

import com.valleren.lx.scene.ui.presenter.VoteOptionPresenter;

/**
 * The second option opens a dialog for its text.
 */
class OptionTwoClickListener implements View.OnClickListener, VoteOptionPresenter.OnOptionListener {

	final ScVotePublishFrag owner;

	OptionTwoClickListener(ScVotePublishFrag owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// Passes the current second-option text and this object as the OnOptionListener for the
		// result.
		owner.votePresenter.editOption(owner.getActivity(), owner.optionTwoText, this);
	}

	@Override
	public void onOption(String text) {
		// Stored before refreshOptions runs, so the refresh sees the new text.
		owner.optionTwoText = text;
		owner.refreshOptions();
	}
}
