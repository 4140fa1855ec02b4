/*
 * Pull-to-refresh listener for the comment list that simply calls the activity's refreshComments.
 */
package com.valleren.lx.happyplot;

import com.valleren.view.OnRefreshListener;

class CommentRetryListener implements OnRefreshListener {

	final PlotCommentListAct activity;
	
	CommentRetryListener(final PlotCommentListAct activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRefresh() {
		activity.refreshComments();
	}
}
