/*
 * A dialog listener built for one comment and its position. It closes the dialog on any choice and
 * acts only on the first item, asking FeedApi to delete and updating the list from the answer.
 */
package com.valleren.lx.happyplot;

import android.content.DialogInterface;

import com.valleren.feed.Comment;
import com.valleren.feed.FeedApi;

import org.json.JSONObject;

/**
 * The own comment's menu: its first item deletes the comment on the server, then from the list.
 */
class CommentItemMenuListener implements DialogInterface.OnClickListener {
	final PlotDetailCommentAct activity;
	final Comment comment;
	final int index;

	CommentItemMenuListener(PlotDetailCommentAct activity, Comment comment, int index) {
		this.activity = activity;
		this.comment = comment;
		this.index = index;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// Any other item just closes the menu.
		if (which != 0) {
			return;
		}
		FeedApi.deleteComment(activity.currentUserId, activity.context, comment, new JSONObjectCallback(activity.context) {
			@Override
			public void onSuccess(JSONObject data) {
				// Removal is by object rather than by the stored index, so the right comment goes
				// even if rows moved while the request ran.
				activity.comments.remove(comment);
				activity.commentAdapter.setComments(activity.comments);
				activity.commentAdapter.notifyDataSetChanged();
			}

			@Override
			public void onFail(Object data, Object failReason) {
				PlotDataUtil.showToast(activity.context, "删除失败");
			}
		});
	}
}
