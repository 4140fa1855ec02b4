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
	/** The handler's codes for the comments read, an unreadable answer and a network error. */
	private final int loadedCode, unreadableCode, errorCode;

	LoadCommentsListener(MySendCommentFrag fragment) {
		this(fragment, 1001, 1002, 1000);
	}

	LoadCommentsListener(MySendCommentFrag fragment, int loadedCode, int unreadableCode, int errorCode) {
		this.fragment = fragment;
		this.loadedCode = loadedCode;
		this.unreadableCode = unreadableCode;
		this.errorCode = errorCode;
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
			fragment.handler.obtainMessage(loadedCode, comments).sendToTarget();
		} catch (Exception e) {
			e.printStackTrace();
			fragment.handler.sendEmptyMessage(unreadableCode);
		}
	}

	@Override
	public void onError(LXHTTPException e) {
		fragment.handler.sendEmptyMessage(errorCode);
	}
}
