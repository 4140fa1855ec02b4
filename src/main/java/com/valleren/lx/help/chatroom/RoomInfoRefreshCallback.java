/*
 * Reads a room-info JSON reply into chatRoom: name, member count, distance, creation time and,
 * when present, the address. It then refreshes member logos and posts RoomInfoRefreshRunnable so
 * the top bar counts change on uiHandler. Exceptions are printed and stop the update, and onError
 * and onCode leave everything unchanged.
 */
package com.valleren.lx.help.chatroom;

import android.text.TextUtils;

import com.valleren.net.LXHTTPException;

import org.json.JSONObject;

class RoomInfoRefreshCallback implements ResultCallback<String> {

	final ChatRoomIMConverDetailsAct activity;

	RoomInfoRefreshCallback(ChatRoomIMConverDetailsAct ref) {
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
			// optInt gives 0 for absent keys, so nan 2 with no nv stores a count of 2; deng and
			// pai only reach the top bar.
			activity.chatRoom.setMemberCount(nan + nv);
			double distance = json.optDouble("distance");
			activity.chatRoom.setDistance(distance);
			long createTime = json.optLong("createTime");
			activity.chatRoom.setCreateTime(createTime);
			String loc = json.optString("address");
			// optString yields an empty string for a missing address, and that case keeps the
			// stored location.
			if(!TextUtils.isEmpty(loc)) {
				activity.chatRoom.setLocation(loc);
			}
			activity.updateMemberLogos(json);

			activity.uiHandler.post(new RoomInfoRefreshRunnable(this, nan, nv, deng, pai));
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
