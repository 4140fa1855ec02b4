/*
 * Parses a JSON room-list response for a ResultCallback. A positive "s" builds one ChatRoom per
 * element of "data" and passes the list to onResult; zero, negative or missing "s" goes to onCode.
 * Unparseable JSON goes to onError with null.
 */
package com.valleren.lx.help.chatroom;

import com.android.volley.Response.Listener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class RoomListResponseListener implements Listener<String> {

	final ResultCallback callback;
	
	RoomListResponseListener(ResultCallback callback){
		this.callback = callback;
	}
	
	public void parseRoomList(String json) {
		try {
			JSONObject obj = new JSONObject(json);
			// optInt returns 0 for a missing "s", which is reported as code 0.
			int status = obj.optInt("s");
			if(callback != null){
				if (status > 0) {
					ArrayList<ChatRoom> rooms = new ArrayList<ChatRoom>();
					JSONArray array = obj.getJSONArray("data");
					// Throws JSONException, handled below, if "data" is missing while the status is
					// positive.
					for (int i = 0; i < array.length(); i++) {
						// A non-object element becomes a null argument to the ChatRoom
						// constructor.
						rooms.add(new ChatRoom(array.optJSONObject(i)));
					}
					callback.onResult(rooms);
				} else {
					callback.onCode(status);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			if(callback != null){
				callback.onError(null);
			}
		}
	
	}
	
	@Override
	public void onResponse(String response) {
		parseRoomList(response);
	}

}
