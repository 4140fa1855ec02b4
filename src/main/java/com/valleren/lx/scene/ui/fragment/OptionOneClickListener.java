/*
 * Relays a click to the presenter's option editor, then stores the text handed back on the owning
 * fragment and refreshes the option views.
 */
package com.valleren.lx.scene.ui.fragment;

import android.view.View;

import com.valleren.lx.scene.ui.presenter.VoteOptionPresenter;

/**
 * The first option opens a dialog for its text.
 */
class OptionOneClickListener implements View.OnClickListener, VoteOptionPresenter.OnOptionListener {

	final ScVotePublishFrag owner;

	OptionOneClickListener(ScVotePublishFrag owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// Passes the current first-option text and this object as the OnOptionListener for the
		// result.
		owner.votePresenter.editOption(owner.getActivity(), owner.optionOneText, this);
	}

	@Override
	public void onOption(String text) {
		// Stored before refreshOptions runs, so the refresh sees the new text.
		owner.optionOneText = text;
		owner.refreshOptions();
	}
}
