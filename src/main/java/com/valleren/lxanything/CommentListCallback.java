/*
 * Handles the answer of the post-with-comments request. The screen parses the post itself, and
 * then the comments are parsed here and given both to the screen's list and to its handler. A
 * missing data object or comments array gives an empty list rather than an error. On a network
 * failure the screen only sends its refresh message.
 */
package com.valleren.lxanything;

import com.valleren.feed.AppDetailSelect;
import com.valleren.feed.Comment;
import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The post with its comments ({s, data: post with comments}): the header shows the post, the
 * list its comments.
 */
class CommentListCallback implements RequestListener {
	final HelpdetailAct activity;

	CommentListCallback(HelpdetailAct activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(String result) {
		activity.parseDetail(result);
		final ArrayList<Comment> comments = new ArrayList<Comment>();
		try {
			JSONObject data = new JSONObject(result).optJSONObject("data");
			JSONArray array = data == null ? null : data.optJSONArray("comments");
			for (int i = 0; array != null && i < array.length(); i++) {
				comments.add(new Comment(array.getJSONObject(i)));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The list gets a copy, so the list sent in the handler message stays separate
				// from the one the screen holds.
				activity.updateComments(new ArrayList<Comment>(comments));
			}
		});
		// As the feed's own comment list does: sent from here, in the order of the answers, and an
		// empty page (7013) leaves a comment that was sent meanwhile in the list.
		((AppDetailSelect) activity).handler.obtainMessage(comments.isEmpty() ? 7013 : 7003, comments.size(), 0, comments).sendToTarget();
	}

	@Override
	public void onError(LXHTTPException e) {
		activity.sendRefreshMessage();
	}
}
