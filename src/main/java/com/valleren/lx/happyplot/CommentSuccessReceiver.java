/*
 * A broadcast receiver owned by the comment list screen. Any intent it receives, whatever its
 * extras, calls refreshComments, so it only needs to be registered for the right action.
 */
package com.valleren.lx.happyplot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A comment sent on the activity (CommentAct) shows at once: the comment list loads again from its
 * first page.
 */
class CommentSuccessReceiver extends BroadcastReceiver {
	final PlotCommentListAct activity;

	CommentSuccessReceiver(PlotCommentListAct activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.refreshComments();
	}
}
