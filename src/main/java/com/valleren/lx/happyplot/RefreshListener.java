/*
 * Sends a pull-to-refresh to the owner this listener was built with: the comment screen reloads
 * from the start with loadComments(false), and the collect fragment with loadShouts.
 */
package com.valleren.lx.happyplot;

import com.valleren.view.OnRefreshListener;

/**
 * Pulling the collect list (or the plot comment screen's list) down loads its first page again.
 */
class RefreshListener implements OnRefreshListener {
	final PlotMyCollectFrag fragment;
	final PlotDetailCommentAct comments;

	RefreshListener(PlotMyCollectFrag fragment) {
		this.fragment = fragment;
		this.comments = null;
	}

	RefreshListener(PlotDetailCommentAct comments) {
		this.fragment = null;
		this.comments = comments;
	}

	@Override
	public void onRefresh() {
		// Each constructor leaves exactly one of the two fields non-null, so this null check picks
		// the owner.
		if (comments != null) {
			comments.loadComments(false);
		} else {
			fragment.loadShouts();
		}
	}
}
