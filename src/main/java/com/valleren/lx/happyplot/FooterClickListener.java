/*
 * Sends a load-more tap to whichever owner this listener was built with: the comment screen,
 * through loadComments(true), or the collect fragment, through loadMoreShouts.
 */
package com.valleren.lx.happyplot;

import android.view.View;

import com.valleren.view.FeedLoadMoreCallback;

/**
 * The collect list's footer (or the plot comment screen's) loads the next page.
 */
class FooterClickListener implements FeedLoadMoreCallback {
	final PlotMyCollectFrag fragment;
	final PlotDetailCommentAct comments;

	FooterClickListener(PlotMyCollectFrag fragment) {
		this.fragment = fragment;
		this.comments = null;
	}

	FooterClickListener(PlotDetailCommentAct comments) {
		this.fragment = null;
		this.comments = comments;
	}

	@Override
	public void onLoadMore(View view) {
		// Each constructor leaves exactly one of the two fields non-null, so this null check is
		// enough to pick the owner.
		if (comments != null) {
			comments.loadComments(true);
		} else {
			fragment.loadMoreShouts();
		}
	}
}
