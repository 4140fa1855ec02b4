/*
 * A request listener that builds Comment objects from the reply's "data" array and posts them to
 * the comment screen's handler. It only parses and leaves every list change to the handler.
 */
package com.valleren.lx.happyplot;

import android.os.Message;

import com.valleren.feed.Comment;
import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parses a page of the plot's comments ({"data":[...]}) for the comment screen's handler: 1 a
 * first page, 2 a further one, 3 a failure.
 */
class CommentLoadCallback implements RequestListener {
	final PlotDetailCommentAct activity;
	final boolean more;

	CommentLoadCallback(PlotDetailCommentAct activity, boolean more) {
		this.activity = activity;
		this.more = more;
	}

	@Override
	public void onComplete(String response) {
		ArrayList<Comment> page = new ArrayList<Comment>();
		try {
			// A missing or non-array "data" gives an empty page rather than a failure, so the
			// handler then turns load-more off.
			JSONArray array = new JSONObject(response).optJSONArray("data");
			for (int i = 0; array != null && i < array.length(); i++) {
				// One bad element aborts the whole page and reports message 3, with nothing added.
				page.add(new Comment(array.getJSONObject(i)));
			}
		} catch (Exception e) {
			e.printStackTrace();
			activity.handler.sendEmptyMessage(3);
			return;
		}
		// The flag set at construction decides whether the page replaces the list (1) or extends
		// it (2).
		activity.handler.sendMessage(Message.obtain(activity.handler, more ? 2 : 1, page));
	}

	@Override
	public void onError(LXHTTPException e) {
		activity.handler.sendEmptyMessage(3);
	}
}
