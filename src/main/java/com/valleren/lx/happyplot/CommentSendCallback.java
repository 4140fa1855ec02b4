/*
 * A request listener for a sent comment. On success it rebuilds the comment locally from the
 * screen's current input and reply target, so what is shown is what the field holds when the
 * answer arrives.
 */
package com.valleren.lx.happyplot;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import org.json.JSONObject;

/**
 * The answer to a comment on the plot: a positive "s" shows the comment (as written, to its reply
 * target); anything else reports it unsent.
 */
class CommentSendCallback implements RequestListener {
	final PlotDetailCommentAct activity;

	CommentSendCallback(PlotDetailCommentAct activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(String response) {
		try {
			if (new JSONObject(response).optLong("s") > 0) {
				// Any exception from parsing or from building the comment falls through to the
				// failure report below.
				activity.notifySendSuccess(activity.buildComment(activity.getInputText(), activity.getReplyComment()));
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		activity.notifySendFailed();
	}

	@Override
	public void onError(LXHTTPException e) {
		activity.notifySendFailed();
	}
}
