package com.valleren.message;

import com.valleren.feed.Comment;
import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Hands MySendCommentFrag's handler the first page of the sent comments (1001), or 1002 when the answer cannot be read and 1000 on a network error. The answer is a JSON array of comments, or an
 * object holding them under "data".
 */
class LoadCommentsListener implements RequestListener {
	final MySendCommentFrag fragment;

	LoadCommentsListener(MySendCommentFrag fragment) {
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
			fragment.handler.obtainMessage(1001, comments).sendToTarget();
		} catch (Exception e) {
			e.printStackTrace();
			fragment.handler.sendEmptyMessage(1002);
		}
	}

	@Override
	public void onError(LXHTTPException e) {
		fragment.handler.sendEmptyMessage(1000);
	}
}
