/*
 * A broadcast receiver held by the detail screen. Any intent re-fetches both the activity and its
 * comments, and the intent's contents are not read.
 */
package com.valleren.lx.happyplot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A rating sent on the activity shows in its detail: the activity and its comments load again.
 */
class CommentReceiver extends BroadcastReceiver {
	final PlotDetailAct activity;

	CommentReceiver(PlotDetailAct activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.fetchShoutDetail();
		activity.fetchComments();
	}
}
