package com.valleren.message;

import com.valleren.feed.Comment;
import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Hands MySendCommentFrag's handler the next page of the sent comments (1003), or 1008 when it fails. The answer is a JSON array of comments, or an
 * object holding them under "data".
 */
class LoadMoreCommentsListener implements RequestListener {
	final MySendCommentFrag fragment;

	LoadMoreCommentsListener(MySendCommentFrag fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onComplete(String result) {
		try {
			String text = result.trim();
			JSONArray array = text.startsWith("[") ? new JSONArray(text) : new JSONObject(text).optJSONArray("data");
			ArrayList<Comment> comments = new ArrayList<Comment>();
			for (int i = 0; array != null && i < array.length(); i++) {
				comments.add(new Comment(array.getJSONObject(i)));
			}
			fragment.handler.obtainMessage(1003, comments).sendToTarget();
		} catch (Exception e) {
			e.printStackTrace();
			fragment.handler.sendEmptyMessage(1008);
		}
	}

	@Override
	public void onError(LXHTTPException e) {
		fragment.handler.sendEmptyMessage(1008);
	}
}
