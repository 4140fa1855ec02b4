/*
 * Static entry points for the queen meeting-room requests. Each method builds POST parameters and
 * hands a matching callback to NetRequest, which turns the response into ResultCallback calls. The
 * class also keeps one process-wide queen room id, where 0 means none. The search and history
 * callbacks and CreateRoomListener write it, and the activity reads it to decide whether the user
 * already owns a room.
 */
package com.valleren.lx.help.queenmeetingroom;

import android.content.Context;
import android.text.TextUtils;

import com.valleren.lx.config.AppConstants;
import com.valleren.lx.help.chatroom.ChatRoom;
import com.valleren.lx.help.chatroom.ResultCallback;
import com.valleren.net.NetRequest;
import com.valleren.net.RequestParams;
import com.valleren.util.LogUtil;

import java.util.ArrayList;

public class QueenMeetingRoomApi  {
	public static String createRoomUrl = AppConstants.apiBaseUrl + "mutual/voicechat/createChatRoom.jsp";
	public static String kickUrl = AppConstants.apiBaseUrl + "mutual/voicechat/kick.jsp";
	public static String searchRoomUrl = AppConstants.apiBaseUrl + "mutual/voicechat/searchChatRoom.jsp";
	public static String historyUrl = AppConstants.apiBaseUrl + "mutual/voicechat/getHistory.jsp";
	/**
	 * Shared by all callers; only clearQueenRoomId resets it, since setQueenRoomId ignores 0.
	 */
	private static long queenRoomId = 0;

	public static void setQueenRoomId(long queenRoomId) {
		// A zero id is ignored, so a response that lacks a room id leaves any recorded room in
		// place.
		if(queenRoomId!=0){
			LogUtil.logDebug("TEST", "进入会客厅 ID "+queenRoomId);
			QueenMeetingRoomApi.queenRoomId = queenRoomId;
		}
		
	}

	public static void searchChatRooms(Context context, double lat, double lng, ResultCallback<ArrayList<ChatRoom>> listener) {
		RequestParams params = new RequestParams();
		params.add("lat", lat + "");
		params.add("lng", lng + "");
		params.add("oid", 2);
		NetRequest.postWithListener(context, searchRoomUrl, params,
				new SearchRoomsCallback(listener));
	}

	public static void kickUser(Context context, long uid, long roomId,ResultCallback<Integer> listener) {
		RequestParams params = new RequestParams();
		params.add("targetAccountId", uid + "");
		params.add("roomId", roomId + "");
		NetRequest.postWithListener(context, kickUrl, params, new KickUserCallback(listener));
	}

	public static void createChatRoom(Context context, long userId, String name, double lat, double lng, String area1, String area2,ResultCallback<Integer> listener) {
		RequestParams params = new RequestParams();
		params.add("accountId", userId + "");
		params.add("name", name + "");
		params.add("lat", lat + "");
		params.add("lng", lng + "");
		params.add("oid", 2);
		// The area codes are sent only when non-empty; the activity passes null for both.
		if (!TextUtils.isEmpty(area1)) {
			params.add("code1", area1);
		}
		if (!TextUtils.isEmpty(area2)) {
			params.add("code2", area2);
		}
		NetRequest.postWithListener(context, createRoomUrl, params, new CreateChatRoomCallback(listener));
	}

	public static void getHistory(Context context,ResultCallback<ArrayList<ChatRoom>> listener){
		RequestParams params = new RequestParams();
		params.add("oid", 2);
		params.add("isLaoxiang", 2);
		NetRequest.postWithListener(context, historyUrl, params,new HistoryRoomsCallback(listener));
	}

	public static boolean hasQueenRoom() {
		// Only positive ids count as an existing room.
		return queenRoomId>0?true:false;
	}

	public static void clearQueenRoomId() {
		LogUtil.logDebug("TEST", "清除会客厅标记ID");
		queenRoomId = 0;
	}

	public static boolean isMyQueenRoom(long roomId) {
		LogUtil.logDebug("TEST", "是否是我的会客厅？我的是 "+queenRoomId+"  来的id  "+roomId);
		return queenRoomId == roomId ? true : false;
	}

	public static long getQueenRoomId() {
		LogUtil.logDebug("TEST", "获取会客厅标记ID "+queenRoomId);
		return queenRoomId;
	}
}
