/*
 * Handles the server reply to a submitted comment. The response body is parsed as the new comment
 * id, and ReplyShout either adds the built comment or reports the id.
 */
package com.valleren.lx.help.feed;

import com.valleren.feed.Comment;
import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

class CommentSubmitListener implements RequestListener {
	final ReplyShout shout;
	final String text;
	final Comment comment;

	CommentSubmitListener(ReplyShout replyShout, String text, Comment comment) {
		this.shout = replyShout;
		this.text = text;
		this.comment = comment;
	}

	@Override
	public void onComplete(String response) {
		// A non-numeric response leaves id at 0, so it falls to the else branch, as does any zero
		// or negative id.
		long id = 0;
		try {
			id = Long.parseLong(response);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		if (id > 0) {
			Comment c = shout.createComment(text, comment);

			if (c != null) {
				c.setId(id);
			}

			shout.sendCommentMessage(c);
		} else {
			shout.sendIdMessage(id);
		}
	}

	@Override
	public void onError(LXHTTPException errMsg) {
		shout.sendRefreshMessage();// notify fail
	}
}
