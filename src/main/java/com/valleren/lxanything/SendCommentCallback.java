/*
 * Turns the server's answer to a posted comment into messages for the post's details screen. On
 * success it builds the comment locally, stamps it with the server's id and hands it on. On a
 * refusal it passes on the status code, and on a network error it asks for a refresh.
 */
package com.valleren.lxanything;

import com.valleren.feed.Comment;
import com.valleren.lxanything.util.AnythingApi;
import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import org.json.JSONObject;

/**
 * The comment was taken: it shows at once in the list (as the user's own), and the input is
 * cleared; a refusal shows its code.
 */
class SendCommentCallback implements RequestListener {
	final HelpdetailAct activity;
	private final String content;
	private final Comment answered;

	SendCommentCallback(HelpdetailAct activity, String content, Comment answered) {
		this.activity = activity;
		this.content = content;
		this.answered = answered;
	}

	@Override
	public void onComplete(String result) {
		if (AnythingApi.isOk(result)) {
			Comment comment = activity.buildComment(content, answered);
			try {
				// optLong gives 0 when commentId is missing; if the answer is not JSON, the id is
				// left unset but the comment is still sent on.
				comment.setId(new JSONObject(result).optLong("commentId"));
			} catch (Exception e) {
				e.printStackTrace();
			}
			activity.replyTargetId = 0;
			activity.sendCommentMessage(comment);
		} else {
			// Stays -1 when the answer is not JSON or has no s field.
			long code = -1;
			try {
				code = new JSONObject(result).optLong("s", -1);
			} catch (Exception e) {
				e.printStackTrace();
			}
			activity.sendIdMessage(code);
		}
	}

	@Override
	public void onError(LXHTTPException e) {
		activity.sendRefreshMessage();
	}
}
