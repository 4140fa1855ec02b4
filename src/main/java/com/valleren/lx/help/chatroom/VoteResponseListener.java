/*
 * Treats any reply that parses as a JSON object as success and calls onResult(0) without reading
 * its fields; a body that is not valid JSON calls onCode(0) instead.
 */
package com.valleren.lx.help.chatroom;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

final class VoteResponseListener implements Response.Listener {
	final ResultCallback callback;

	VoteResponseListener(ResultCallback callback) {
		this.callback = callback;
	}

	public void parseVoteStatus(String str) {

		try {
			JSONObject jo = new JSONObject(str);
			if (jo != null) {
				callback.onResult(0);
			}
		} catch (JSONException e) {
			callback.onCode(0);
		}
	}

	@Override
	public void onResponse(Object response) {
		parseVoteStatus((String) response);
	}
}
