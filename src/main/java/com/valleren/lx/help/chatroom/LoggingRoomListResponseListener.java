/*
 * Parses a JSON room-list response for a ResultCallback, logging the array length along the way. A
 * positive "s" builds one ChatRoom per element of "data" and passes the list to onResult. Zero,
 * negative or missing "s" goes to onCode, and unparseable JSON or a missing "data" goes to onError
 * with null.
 */
package com.valleren.lx.help.chatroom;

import android.util.Log;

import com.android.volley.Response.Listener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class LoggingRoomListResponseListener implements Listener<String> {

	final ResultCallback callback;

	LoggingRoomListResponseListener(ResultCallback callback) {
		this.callback = callback;
	}

	public void parseLoggedRoomList(String json) {
		try {
			JSONObject jsonData = new JSONObject(json);
			// optInt returns 0 when "s" is absent, so such a response reports code 0 through
			// onCode.
			int status = jsonData.optInt("s");
			if (callback != null) {
				if (status > 0) {
					ArrayList<ChatRoom> list = new ArrayList<ChatRoom>();
					JSONArray array = jsonData.getJSONArray("data");
					// Reads array.length() before the loop; a missing "data" fails in getJSONArray above.
					Log.i("http", "data length " + array.length());
					for (int i = 0; i < array.length(); i++) {
						// optJSONObject gives null for an element that is not an object, and that
						// null is passed to the ChatRoom constructor.
						list.add(new ChatRoom(array.optJSONObject(i)));
					}
					callback.onResult(list);
				} else {
					callback.onCode(status);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			if (callback != null) {
				callback.onError(null);
			}
		}
	}

	@Override
	public void onResponse(String response) {
		parseLoggedRoomList(response);
	}

}
