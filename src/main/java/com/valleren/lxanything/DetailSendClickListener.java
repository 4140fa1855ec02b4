/*
 * On each press of send, calls the screen's submitComment with its shout and the currently
 * selected comment.
 */
package com.valleren.lxanything;

import android.view.View;

import com.valleren.view.ViewActionListener;

/**
 * The comment bar's send button comments on the post, or answers the comment chosen.
 */
class DetailSendClickListener implements ViewActionListener {
	final HelpdetailAct activity;

	DetailSendClickListener(HelpdetailAct activity) {
		this.activity = activity;
	}

	@Override
	public void onViewAction(View view) {
		activity.submitComment(activity.shout, activity.getSelectedComment());
	}
}
