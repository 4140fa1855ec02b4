/*
 * Hands a freshly loaded comment list unchanged to ReplyShout.updateComments, which owns
 * displaying the comments.
 */
package com.valleren.lx.help.feed;

import com.valleren.feed.Comment;

import java.util.ArrayList;

// 评论监听器
class CommentsLoadedListener implements com.valleren.feed.CommentListListener {
	final ReplyShout shout;

	CommentsLoadedListener(ReplyShout replyShout) {
		this.shout = replyShout;
	}

	@Override
	public void onCommentsLoaded(ArrayList<Comment> cs) {
		shout.updateComments(cs);
	}
}
