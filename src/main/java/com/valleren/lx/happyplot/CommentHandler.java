/*
 * A main-thread handler for the comment screen. The load and send callbacks post to it, and only
 * it changes the comments list and the list view.
 */
package com.valleren.lx.happyplot;

import android.os.Handler;
import android.os.Message;

import com.valleren.feed.Comment;

import java.util.ArrayList;

/**
 * The plot comment screen's answers on the main thread: 1 a first page of comments, 2 a further
 * page, 3 a failed load, 7004 a comment sent (obj), 7001 a comment not sent, 7005 a comment's
 * state changed.
 */
class CommentHandler extends Handler {
	final PlotDetailCommentAct activity;

	CommentHandler(PlotDetailCommentAct activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		// Only send results close the loading dialog; page loads end through the list's own
		// refresh and load-more indicators.
		if (activity.loadingDialog != null && (msg.what == 7001 || msg.what == 7004)) {
			activity.loadingDialog.dismiss();
		}
		switch (msg.what) {
		case 1:
		case 2:
			if (msg.what == 1) {
				// A first page clears the old comments before adding, so a refresh does not
				// duplicate them.
				activity.comments.clear();
				activity.listView.onRefreshComplete();
			} else {
				activity.listView.onLoadMoreComplete();
			}
			ArrayList<Comment> page = (ArrayList<Comment>) msg.obj;
			activity.comments.addAll(page);
			// A page of fewer than 20 comments marks the end, and load-more is switched off.
			if (page.size() >= 20) {
				activity.listView.enableLoadMore();
			} else {
				activity.listView.disableLoadMore();
			}
			activity.commentAdapter.setComments(activity.comments);
			activity.commentAdapter.notifyDataSetChanged();
			break;
		case 3:
			activity.listView.onRefreshComplete();
			// Both indicators end here because message 3 does not say which kind of load failed.
			activity.listView.onLoadMoreComplete();
			break;
		case 7004:
			// A newly sent comment is inserted at the top rather than at the end.
			activity.comments.add(0, (Comment) msg.obj);
			activity.commentBar.clearInput();
			activity.replyIndex = -1;
			activity.commentAdapter.setComments(activity.comments);
			activity.commentAdapter.notifyDataSetChanged();
			break;
		case 7001:
			PlotDataUtil.showToast(activity.context, "评论失败");
			break;
		case 7005:
			activity.commentAdapter.notifyDataSetChanged();
			break;
		}
	}
}
