/*
 * Removes a list entry once its row's remove animation has ended. It works in one of two modes,
 * fixed by the constructor used. For the comment screen it removes the first comment whose id
 * matches; for the collect fragment it removes the entry by position and updates the adapter's
 * item count to match.
 */
package com.valleren.lx.happyplot;

import android.view.animation.Animation;

/**
 * Removes a deleted collected shout (or a comment of the plot comment screen, by its id) from the
 * list once its row has played the remove animation.
 */
class ItemAnimationListener implements Animation.AnimationListener {
	final PlotMyCollectFrag fragment;
	final int index;
	final PlotDetailCommentAct comments;
	final long commentId;

	ItemAnimationListener(PlotMyCollectFrag fragment, int index) {
		this.fragment = fragment;
		this.index = index;
		this.comments = null;
		this.commentId = 0;
	}

	ItemAnimationListener(PlotDetailCommentAct comments, long commentId) {
		this.fragment = null;
		this.index = -1;
		this.comments = comments;
		this.commentId = commentId;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Only the first comment with a matching id is removed. If none matches, the list stays
		// the same, but the adapter is still reset and refreshed.
		if (comments != null) {
			for (int i = 0; i < comments.comments.size(); i++) {
				if (comments.comments.get(i).getId() == commentId) {
					comments.comments.remove(i);
					break;
				}
			}
			comments.commentAdapter.setComments(comments.comments);
			comments.commentAdapter.notifyDataSetChanged();
		} else if (index >= 0 && index < fragment.shouts.size()) {
			fragment.shouts.remove(index);
			fragment.adapter.setShoutList(fragment.shouts);
			fragment.adapter.itemCount = fragment.shouts.size();
			fragment.adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
