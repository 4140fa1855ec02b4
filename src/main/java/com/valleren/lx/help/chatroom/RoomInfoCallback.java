/*
 * Parses a room-info JSON string onto chatRoom, refreshes member logos, then posts
 * RoomInfoPostRunnable with the four counts for the top bar. A failed parse is printed and skips
 * every step. onError and onCode do nothing.
 */
package com.valleren.lx.help.chatroom;

import android.text.TextUtils;

import com.valleren.net.LXHTTPException;

import org.json.JSONObject;

class RoomInfoCallback implements ResultCallback<String> {

	final ChatRoomIMConverDetailsAct activity;

	RoomInfoCallback(ChatRoomIMConverDetailsAct ref) {
		activity = ref;
	}

	@Override
	public void onResult(String roomInfo) {
		try {
			JSONObject json = new JSONObject(roomInfo);
			activity.chatRoom.setRoomName(json.optString("roomName"));
			int nan = json.optInt("nan");
			int nv = json.optInt("nv");
			int deng = json.optInt("deng");
			int pai = json.optInt("pai");
			// Missing keys read as 0 through optInt. For nan 3 and nv 5 the stored count is 8;
			// deng and pai are not included.
			activity.chatRoom.setMemberCount(nan + nv);
			double distance = json.optDouble("distance");
			activity.chatRoom.setDistance(distance);
			long createTime = json.optLong("createTime");
			activity.chatRoom.setCreateTime(createTime);
			String loc = json.optString("address");
			// An empty or missing address keeps the location already on chatRoom.
			if(!TextUtils.isEmpty(loc)) {
				activity.chatRoom.setLocation(loc);
			}
			activity.updateMemberLogos(json);

			activity.uiHandler.post(new RoomInfoPostRunnable(this, nan, nv, deng, pai));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onError(LXHTTPException e) {
	}

	@Override
	public void onCode(int code) {
	}
}
