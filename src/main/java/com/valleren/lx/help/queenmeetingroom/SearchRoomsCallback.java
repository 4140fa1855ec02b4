/*
 * Parses the nearby-room search response into ChatRoom objects for a ResultCallback. A positive
 * status "s" gives onResult with the list, and any other status gives onCode. A body that is not
 * JSON, or one without a "data" array, gives onError(null).
 */
package com.valleren.lx.help.queenmeetingroom;

import android.util.Log;

import com.valleren.lx.help.chatroom.ChatRoom;
import com.valleren.lx.help.chatroom.ResultCallback;
import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class SearchRoomsCallback implements RequestListener {
	final ResultCallback listener;
	SearchRoomsCallback(ResultCallback listener){
		this.listener = listener;
	}
	@Override
	public void onComplete(String response) {
		try {
			JSONObject jsonObject = new JSONObject(response);
			int result = jsonObject.optInt("s");
			if(listener!=null){
				if(result>0){
					ArrayList<ChatRoom> rooms = new ArrayList<ChatRoom>();
					// Records the user's queen room id on each successful search; a zero or
					// missing value keeps the id already stored.
					QueenMeetingRoomApi.setQueenRoomId(jsonObject.optLong("myqueenroom"));
					JSONArray array = jsonObject.getJSONArray("data");
					// If "data" is missing, getJSONArray throws a JSONException,
					// which is handled by this catch.
					Log.i("http", "data length "+array.length());
					// Rooms are added in the order the server lists them, one ChatRoom per
					// element.
					for(int i=0;i<array.length();i++){
						JSONObject object = array.optJSONObject(i);
						ChatRoom room = new ChatRoom(object);
						rooms.add(room);
					}
					
					listener.onResult(rooms);
				}else {
					listener.onCode(result);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			if(listener!=null){
				listener.onError(null);
			}
		}
		
	}
	@Override
	public void onError(LXHTTPException e) {
		listener.onError(e);
	}
}
