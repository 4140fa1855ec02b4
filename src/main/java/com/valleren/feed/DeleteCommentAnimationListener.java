/*
 * Finishes a comment removal once its animation ends. It drops the matching comment from
 * detail.comments, refreshes the adapter and informs selectListener. When no comments remain, it
 * shows the footer with an empty-comments tip.
 */
package com.valleren.feed;

import android.view.View;
import android.view.animation.Animation;

class DeleteCommentAnimationListener implements Animation.AnimationListener {

	final AppDetailSelect detail;
	final long commentId;

	DeleteCommentAnimationListener(final AppDetailSelect detail, final long commentId) {
		this.detail = detail;
		this.commentId = commentId;
	}

	@Override
	public void onAnimationEnd(Animation animation) {

		// Only the first comment with a matching id is removed; if none matches, the list is
		// unchanged but the adapter is still refreshed.
		for (int i = 0; i < detail.comments.size(); i++) {
			if (detail.comments.get(i) == null) {
				continue;
			}
			if (detail.comments.get(i).getId() == commentId) {
				detail.comments.remove(i);
				break;
			}
		}

		// Decrements the cached row count, floored at 0.
		int count = detail.adapter.getCount() - 1;
		final int finalCount = count < 0 ? 0 : count;
		detail.adapter.setCount(finalCount);
		// setComments recomputes the count from the list and the praise row, replacing the
		// decremented value set just above.
		detail.adapter.setComments(detail.comments);
		detail.adapter.notifyDataSetChanged();
		if (detail.selectListener != null) {
			detail.selectListener.onCommentsLoaded(detail.comments);
		}
		animation.cancel();

		if (detail.comments.size() == 0) {
			// The footer is added once; if a single footer is already attached, it is only made
			// visible again.
			if (detail.listView.getFooterViewsCount() == 0) {
				detail.listView.addFooterView(detail.footerLayout, null, false);
			} else {
				if (detail.listView.getFooterViewsCount() == 1) {
					detail.footerLayout.setVisibility(View.VISIBLE);
				}
			}
			detail.tipText.setText("还没有人评论！");
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

}
