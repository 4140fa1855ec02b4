/*
 * Runs when the comment list reaches its end; it requests another page only while the activity
 * reports more, otherwise it shows a toast and stops the footer spinner.
 */
package com.valleren.lx.happyplot;

import android.view.View;

import com.valleren.view.FeedLoadMoreCallback;

class CommentLoadMoreListener implements FeedLoadMoreCallback {

	final PlotCommentListAct activity;
	
	CommentLoadMoreListener(final PlotCommentListAct activity) {
		this.activity = activity;
	}
	
	@Override
	public void onLoadMore(View v) {
		if (activity.hasMore()) {
			activity.loadMoreComments();
		} else {
			PlotDataUtil.showToast(activity.context, "没有更多");
			activity.listView.onLoadMoreComplete();
		}
	}
}
