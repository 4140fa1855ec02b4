/*
 * Updates the post's comment count text when its comments load. A null list counts as 0, and the
 * empty-string prefix turns the number into text.
 */
package com.valleren.lxanything;

import com.valleren.feed.Comment;
import com.valleren.feed.CommentListListener;

import java.util.ArrayList;

/**
 * The comments of the post loaded: the post's count shows how many there are.
 */
class DetailInitListener implements CommentListListener {
	final HelpdetailAct activity;

	DetailInitListener(HelpdetailAct activity) {
		this.activity = activity;
	}

	@Override
	public void onCommentsLoaded(ArrayList<Comment> comments) {
		activity.commentCountText.setText("" + (comments == null ? 0 : comments.size()));
	}
}
