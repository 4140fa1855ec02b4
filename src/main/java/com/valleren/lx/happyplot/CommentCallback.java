/*
 * A request listener for a rating that reduces the reply to 1 or 0 and sends it to CommentAct's
 * handler. It touches no views itself.
 */
package com.valleren.lx.happyplot;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import org.json.JSONObject;

/**
 * The answer to a rating: a positive "s" is handler message 1, anything else (or a failed request)
 * message 0.
 */
class CommentCallback implements RequestListener {
	final CommentAct activity;

	CommentCallback(CommentAct activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(String response) {
		int done = 0;
		try {
			// Any parse error leaves done at 0, so a garbled reply reads as a failure. For
			// example, {"s":2} gives 1, while {"s":0} or a missing "s" gives 0.
			done = new JSONObject(response).optLong("s") > 0 ? 1 : 0;
		} catch (Exception e) {
			e.printStackTrace();
		}
		activity.handler.sendEmptyMessage(done);
	}

	@Override
	public void onError(LXHTTPException e) {
		activity.handler.sendEmptyMessage(0);
	}
}
