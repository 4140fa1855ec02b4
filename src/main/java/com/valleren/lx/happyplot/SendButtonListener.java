/*
 * Forwards the comment bar's send action to PlotDetailCommentAct.sendComment; the view that fired
 * the action is not used.
 */
package com.valleren.lx.happyplot;

import android.view.View;

import com.valleren.view.ViewActionListener;

/**
 * The comment bar's send button sends the comment.
 */
class SendButtonListener implements ViewActionListener {
	final PlotDetailCommentAct activity;

	SendButtonListener(PlotDetailCommentAct activity) {
		this.activity = activity;
	}

	@Override
	public void onViewAction(View view) {
		activity.sendComment();
	}
}
