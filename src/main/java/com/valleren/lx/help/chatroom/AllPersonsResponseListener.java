/*
 * Parses the member-list reply into three lists of members and hands them to the callback. The
 * JSON must have "in", "wait" and "observe" keys. The outer list holds the parsed members of each
 * key at index 0, 1 and 2, in that order, with an empty list for an empty array. A reply missing
 * any of the three keys goes to onCode(0), and a body that is not valid JSON gives a null result.
 */
package com.valleren.lx.help.chatroom;

import android.util.Log;

import com.android.volley.Response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class AllPersonsResponseListener implements Response.Listener {
	final ResultCallback callback;

	AllPersonsResponseListener(ResultCallback callback) {
		this.callback = callback;
	}

	public void parseAllPersons(String str) {

		try {
			JSONObject jsonObject = new JSONObject(str);
			if (callback != null) {
				// For example, a reply with "in" and "wait" but no "observe" skips parsing
				// entirely and takes the onCode(0) branch.
				if (jsonObject.has("observe") && jsonObject.has("wait") && jsonObject.has("in")) {
					ArrayList<ArrayList<ChatRoomMember>> list = new ArrayList<ArrayList<ChatRoomMember>>();

					JSONArray jaIn = jsonObject.optJSONArray("in");
					if (jaIn.length() > 0) {

						ArrayList<ChatRoomMember> alIn = new ArrayList<ChatRoomMember>();
						for (int i = 0; i < jaIn.length(); i++) {
							JSONObject joIn = jaIn.getJSONObject(i);
							ChatRoomMember cm = new ChatRoomMember(joIn);
							alIn.add(cm);
						}
						Log.i("funny", " in  size:" + alIn.size());
						// Each branch inserts at a fixed index, so the outer list always ends with
						// three entries in the order in, wait, observe, even when some arrays are
						// empty.
						list.add(0, alIn);
					} else {
						list.add(0, new ArrayList<ChatRoomMember>());
					}

					JSONArray jaWait = jsonObject.optJSONArray("wait");
					if (jaWait.length() > 0) {
						ArrayList<ChatRoomMember> alWait = new ArrayList<ChatRoomMember>();
						for (int i = 0; i < jaWait.length(); i++) {
							JSONObject joWait = jaWait.getJSONObject(i);
							ChatRoomMember cm = new ChatRoomMember(joWait);
							alWait.add(cm);
						}
						list.add(1, alWait);
					} else {
						list.add(1, new ArrayList<ChatRoomMember>());
					}

					JSONArray jaObser = jsonObject.optJSONArray("observe");
					if (jaObser.length() > 0) {
						ArrayList<ChatRoomMember> alObser = new ArrayList<ChatRoomMember>();
						for (int i = 0; i < jaObser.length(); i++) {
							JSONObject joObser = jaObser.getJSONObject(i);
							ChatRoomMember cm = new ChatRoomMember(joObser);
							alObser.add(cm);
						}
						list.add(2, alObser);
					} else {
						list.add(2, new ArrayList<ChatRoomMember>());
					}

					callback.onResult(list);
				} else {
					callback.onCode(0);
				}
			}

		} catch (JSONException e) {
			callback.onResult(null);
		}
	}

	@Override
	public void onResponse(Object response) {
		parseAllPersons((String) response);
	}

}
