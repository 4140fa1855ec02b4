/*
 * Parses a comment or praise list response and reports the result to detail.handler as message
 * codes. A non-empty "data" array becomes Comment objects, sent with code 7016 in praise mode or
 * 7003 otherwise, with the "count" value in arg1. An empty or missing array sends 7013 when no
 * comments are held yet and 7014 when some are. Malformed JSON sends 7015, and request errors send
 * 7001.
 */
package com.valleren.feed;

import android.os.Message;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CommentListCallback implements RequestListener {

	final AppDetailSelect detail;
	final boolean praiseMode;

	CommentListCallback(final AppDetailSelect detail,
	        boolean isPraise) {
		this.detail = detail;
		this.praiseMode = isPraise;
	}

	@Override
	public void onComplete(String content) {

		JSONObject json;
		try {
			json = new JSONObject(content);
			JSONArray comArr = json.optJSONArray("data");

			// optInt yields 0 when "count" is absent.
			int visitorCount = json.optInt("count");

			ArrayList<Comment> comments = new ArrayList<Comment>();
			if (comArr != null && comArr.length() > 0) {
				for (int i = 0; i < comArr.length(); i++) {
					// getJSONObject throws JSONException when an element isn't an object; that
					// skips the whole list and sends 7015 instead.
					JSONObject jCom = comArr.getJSONObject(i);
					comments.add(new Comment(jCom));
				}
				Message msg = new Message();
				if (praiseMode) {
					msg.what = 7016;
				}
				else {
					msg.what = 7003;
				}
				msg.obj = comments;
				msg.arg1 = visitorCount;
				detail.handler.sendMessage(msg);
			}
			else if (detail.comments == null || detail.comments.size() == 0) {
				detail.handler.sendEmptyMessage(7013);
			}
			else {
				detail.handler.sendEmptyMessage(7014);
			}

		} catch (JSONException e) {
			detail.handler.sendEmptyMessage(7015);
		}

	}

	@Override
	public void onError(LXHTTPException e) {
		detail.handler.sendEmptyMessage(7001);
	}
}
