/*
 * Wraps the chat room server calls and a little local state. Each request method builds a
 * RequestParams and appends its encoded form to the endpoint as a query string. It then queues a
 * Volley POST with caching off, tagged with the calling context's simple class name. Replies go to
 * a per-call pair of response and error listeners that report through ResultCallback. Alongside
 * the requests, the class keeps the last room id and code in static fields and stores a few values
 * in SharedPreferences.
 */
package com.valleren.lx.help.chatroom;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Request.Method;
import com.android.volley.toolbox.StringRequest;
import com.valleren.lianxi.LXApplication;
import com.valleren.lx.config.AppConstants;
import com.valleren.net.RequestParams;

import java.util.ArrayList;

public class ChatRoomApi {

	/**
	 * Endpoints are built from AppConstants.apiBaseUrl when the class loads; the ones not marked
	 * final can be reassigned at run time.
	 */
	public static String createRoomUrl = AppConstants.apiBaseUrl + "mutual/voicechat/createChatRoom.jsp";

	public static final String setZhuiZongUrl = AppConstants.apiBaseUrl + "mutual/phonelist/setZhuiZong.jsp";

	public static final String getZhuiZongUrl = AppConstants.apiBaseUrl + "mutual/phonelist/getZhuiZong.jsp";

	public static String searchRoomUrl = AppConstants.apiBaseUrl + "mutual/voicechat/searchChatRoom.jsp";

	public static String searchRoomByAreaUrl = AppConstants.apiBaseUrl + "mutual/voicechat/searchChatRoomByArea.jsp";

	public static String joinRoomUrl = AppConstants.apiBaseUrl + "mutual/voicechat/joinChatRoom.jsp";

	public static String leaveRoomUrl = AppConstants.apiBaseUrl + "mutual/voicechat/leaveChatRoom.jsp";

	public static String exitRoomUrl = AppConstants.apiBaseUrl + "mutual/voicechat/leave.jsp";

	public static String resumeUrl = AppConstants.apiBaseUrl + "mutual/voicechat/resume.jsp";

	public static String getAllPersonUrl = AppConstants.apiBaseUrl + "mutual/voicechat/getAllPerson.jsp";

	public static String startVoteUrl = AppConstants.apiBaseUrl + "mutual/voicechat/startVote.jsp";

	public static String voteUrl = AppConstants.apiBaseUrl + "mutual/voicechat/vote.jsp";
	
	public static String getHistoryUrl = AppConstants.apiBaseUrl + "mutual/voicechat/getHistory.jsp";

	/**
	 * Both values live only in memory: they start as -1 and the empty string, and only
	 * saveLastChatRoom changes them.
	 */
	private static long lastRoomId = -1;
	private static String lastRoomCode = "";

	/**
	 * Reads the in-memory field, not the id persisted by saveLastChatRoom, so after a process
	 * restart it is -1 until saveLastChatRoom runs again.
	 */
	public static long getLastRoomId() {
		return lastRoomId;
	}

	/**
	 * Returns the empty string until saveOldFriendLocation has written this same file and key.
	 */
	public static String getOldFriendLocation(Context ctx) {
		SharedPreferences sp = ctx.getSharedPreferences("SP_CHATROOM_OLD_FRIEND_LOCATION", Activity.MODE_PRIVATE);
		return sp.getString("KEY_LOCATION", "");
	}

	/**
	 * Reports the resume status to callback. When the reply contains room data, that data is also
	 * passed to roomCallback as a JSON string.
	 */
	public static void resumeChatRoom(Context context, long accountId, double mLatitude, double mLongtude, ResultCallback<Integer> callback,
			ResultCallback<String> roomCallback) {
		RequestParams params = new RequestParams();
		params.add("accountId", accountId + "");
		// Latitude and longitude go in as doubles here, while enterChatRoom converts them to
		// strings first.
		params.add("lat", mLatitude);
		params.add("lng", mLongtude);
		StringRequest request = new StringRequest(Method.POST, resumeUrl + "?" + params.encodeUrl(), new ResumeResponseListener(callback, roomCallback),
				new ResumeErrorListener(callback));
		// Every request from one screen class shares this tag, so they can be cancelled together
		// through the request queue.
		request.setTag(context.getClass().getSimpleName());
		// Caching is off so a status reply is never served from Volley's cache.
		request.setShouldCache(false);
		LXApplication.getInstance().getRequestQueue().add(request);
	}

	/**
	 * Boolean and flag values go out as strings, with forceFlag sent as "1" or "0". A network
	 * error reaches callback only, never roomCallback.
	 */
	public static void enterChatRoom(Context context, long accountId, long roomId, int vipLevel, int isWait, double mLatitude, double mLongtude,
			boolean forceFlag, ResultCallback<Integer> callback, ResultCallback<String> roomCallback) {
		Log.i("funny", "enterChatRoom here_________");
		RequestParams params = new RequestParams();
		params.add("accountId", accountId + "");
		params.add("roomId", roomId + "");
		params.add("isVip", vipLevel + "");
		params.add("isWait", isWait + "");
		params.add("lat", mLatitude + "");
		params.add("lng", mLongtude + "");
		params.add("forceFlag", forceFlag ? "1" : "0");
		// This method always sends clientType 1.
		params.add("clientType", 1);

		StringRequest request = new StringRequest(Method.POST, joinRoomUrl + "?" + params.encodeUrl(), new RoomDetailResponseListener(callback, roomCallback),
				new EnterRoomErrorListener(callback));
		request.setTag(context.getClass().getSimpleName());
		request.setShouldCache(false);
		LXApplication.getInstance().getRequestQueue().add(request);
	}

	public static void voteChatRoom(Context context, long accountId, long roomId, int voteValue, ResultCallback<Integer> callback) {
		RequestParams params = new RequestParams();
		params.add("accountId", accountId + "");
		params.add("roomId", roomId + "");

		// 1 votes yes, -1 votes no, 0 abstains
		if (voteValue == 1) {
			params.add("Y", "1");
		} else if (voteValue == -1) {
			params.add("N", "1");
		} else if (voteValue == 0) {
			params.add("A", "1");
		}

		StringRequest request = new StringRequest(Method.POST, voteUrl + "?" + params.encodeUrl(), new VoteResponseListener(callback),
				new VoteErrorListener(callback));
		request.setTag(context.getClass().getSimpleName());
		request.setShouldCache(false);
		LXApplication.getInstance().getRequestQueue().add(request);

	}

	public static void startVote(Context context, long accountId, long targetAccountId, long roomId, String msg, ResultCallback<Integer> callback) {
		RequestParams params = new RequestParams();
		params.add("accountId", accountId + "");
		params.add("targetAccountId", targetAccountId + "");
		params.add("roomId", roomId + "");
		// String concatenation sends the text "null" when msg is null.
		params.add("msg", msg + "");
		StringRequest request = new StringRequest(Method.POST, startVoteUrl + "?" + params.encodeUrl(), new StartVoteResponseListener(callback),
				new StartVoteErrorListener(callback));
		request.setTag(context.getClass().getSimpleName());
		request.setShouldCache(false);
		LXApplication.getInstance().getRequestQueue().add(request);

	}

	public static void getAllPersons(Context context, long accountId, long roomId, ResultCallback<ArrayList<ArrayList<ChatRoomMember>>> callback) {
		RequestParams params = new RequestParams();
		params.add("accountId", accountId + "");
		params.add("roomId", roomId + "");

		Log.i("funny", "send URL :" + getAllPersonUrl + "?" + params.encodeUrl());
		StringRequest request = new StringRequest(Method.POST, getAllPersonUrl + "?" + params.encodeUrl(), new AllPersonsResponseListener(callback),
				new AllPersonsErrorListener(callback));
		request.setTag(context.getClass().getSimpleName());
		request.setShouldCache(false);
		LXApplication.getInstance().getRequestQueue().add(request);
	}

	public static void leaveChatRoom(Context context, long accountId, ResultCallback<Integer> callback) {

		// The audio session is switched off before the leave request is queued, so it stays off
		// even if the request fails.
		com.valleren.thirdpartylibs.audio.AudioSessionManager.getInstance().setActive(false);

		RequestParams params = new RequestParams();
		params.add("accountId", accountId + "");

		StringRequest request = new StringRequest(Method.POST, leaveRoomUrl + "?" + params.encodeUrl(), new LeaveRoomResponseListener(callback),
				new LeaveRoomErrorListener(callback));
		request.setTag(context.getClass().getSimpleName());
		request.setShouldCache(false);
		LXApplication.getInstance().getRequestQueue().add(request);
	}

	/**
	 * Only the room id is written to preferences, under KEY_LAST_TENPERSON_ROOM_ID; the code is
	 * kept in memory only. commit() writes synchronously before the static fields are updated.
	 */
	public static void saveLastChatRoom(Context ctx, long roomId,String code) {
		SharedPreferences sp = ctx.getSharedPreferences("SP_LAST_CHAT_ROOM", Activity.MODE_PRIVATE);
		Editor edit = sp.edit();
		edit.putLong("KEY_LAST_TENPERSON_ROOM_ID", roomId);
		edit.commit();
		lastRoomId = roomId;
		lastRoomCode = code;
	}

	public static void getChatRoomList(Context context, long accountId, String code, double mLatitude, double mLongtude, ResultCallback<ArrayList<ChatRoom>> callback) {

		RequestParams params = new RequestParams();
		params.add("accountId", accountId + "");
		params.add("lat", mLatitude + "");
		params.add("lng", mLongtude + "");

		if (!TextUtils.isEmpty(code)) {
			params.add("code", code);
		}

		LoggingRoomListResponseListener responseListener = new LoggingRoomListResponseListener(callback);
		RoomDetailErrorListener errorListener = new RoomDetailErrorListener(callback);
		Log.i("http", "getChatRoomList params.toHttpParamString() " + params.encodeUrl());
		// A non-empty code selects the area search and is also sent as the code parameter. For
		// example, a code of "" or null uses searchRoomUrl with only accountId, lat and lng.
		String url = TextUtils.isEmpty(code) ? searchRoomUrl : searchRoomByAreaUrl;
		StringRequest request = new StringRequest(Method.POST, url + "?" + params.encodeUrl(), responseListener, errorListener);
		request.setTag(context.getClass().getSimpleName());
		request.setShouldCache(false);
		LXApplication.getInstance().getRequestQueue().add(request);

	}

	public static void createChatRoom(Context context, long accountId, String name, double mLatitude, double mLongtude, String code1, String code2,
			ResultCallback<Integer> callback) {
		RequestParams params = new RequestParams();
		params.add("accountId", accountId + "");
		// Concatenation turns a null name into the text "null". code1 and code2 are sent only when
		// they are non-empty.
		params.add("name", "" + name);
		params.add("lat", mLatitude + "");
		params.add("lng", mLongtude + "");
		if (!TextUtils.isEmpty(code1)) {
			params.add("code1", code1);
		}
		if (!TextUtils.isEmpty(code2)) {
			params.add("code2", code2);
		}

		StringRequest request = new StringRequest(Method.POST, createRoomUrl + "?" + params.encodeUrl(), new CreateRoomResponseListener(callback),
				new CreateRoomErrorListener(callback));
		Log.i("funny", "creatNewChatRoom  params" + params.encodeUrl());
		request.setTag(context.getClass().getSimpleName());
		request.setShouldCache(false);
		LXApplication.getInstance().getRequestQueue().add(request);
	}

	/**
	 * Each account gets its own preferences file, named from the account id, so the same key never
	 * collides across accounts.
	 */
	public static void putChatRoomLong(Context ctx, long accountId, String key, long value) {
		SharedPreferences sp = ctx.getSharedPreferences(accountId + "_sp_chatroom", Activity.MODE_PRIVATE);
		Editor edit = sp.edit();
		edit.putLong(key, value);
		edit.commit();
	}

	public static void setFollowSetting(Context context, long accountId, boolean isOpposite, int isFollow, final ResultCallback<Integer> callback) {
		RequestParams params = new RequestParams();
		params.add("accountId", accountId + "");
		params.add("type", isFollow);
		// isFollow is sent unchanged as type; oppType is 2 when isOpposite is true and 1
		// otherwise.
		params.add("oppType", isOpposite ? 2 : 1);
		StringRequest request = new StringRequest(Method.POST, setZhuiZongUrl + "?" + params.encodeUrl(), new SetFollowResponseListener(callback),
				new SetFollowErrorListener(callback));
		request.setTag(context.getClass().getSimpleName());
		request.setShouldCache(false);
		LXApplication.getInstance().getRequestQueue().add(request);
	}

	public static void getChatRoomHistory(Context context, long accountId, boolean isLaoxiang, ResultCallback<ArrayList<ChatRoom>> callback) {
		RequestParams params = new RequestParams();
		params.add("accountId", accountId + "");
		// The boolean goes out as 1 or 0.
		params.add("isLaoxiang", isLaoxiang ? 1 : 0);
		StringRequest request = new StringRequest(Method.POST, getHistoryUrl + "?" + params.encodeUrl(), new RoomListResponseListener(callback),
				new RoomListErrorListener(callback));
		Log.i("http", "GET_HISTORY  params" + params.encodeUrl());
		request.setTag(context.getClass().getSimpleName());
		request.setShouldCache(false);
		LXApplication.getInstance().getRequestQueue().add(request);
	}

	public static void saveOldFriendLocation(Context ctx, String location) {
		SharedPreferences sp = ctx.getSharedPreferences("SP_CHATROOM_OLD_FRIEND_LOCATION", Activity.MODE_PRIVATE);
		Editor edit = sp.edit();
		edit.putString("KEY_LOCATION", location);
		edit.commit();
	}

	public static long getChatRoomLong(Context ctx, long accountId, String key) {
		SharedPreferences sp = ctx.getSharedPreferences(accountId + "_sp_chatroom", Activity.MODE_PRIVATE);
		// Returns -1 when the key was never stored for that account with putChatRoomLong.
		return sp.getLong(key, -1);
	}

	public static String getLastRoomCode() {
		
		return lastRoomCode;
	}
	
	/**
	 * Posts to leave.jsp, which is a different endpoint from leaveChatRoom's, and unlike
	 * leaveChatRoom it does not touch the audio session.
	 */
	public static void exitChatRoom(Context context, long accountId, ResultCallback<Integer> callback) {

		RequestParams params = new RequestParams();
		params.add("accountId", accountId + "");

		StringRequest request = new StringRequest(Method.POST, exitRoomUrl + "?" + params.encodeUrl(), new ExitRoomResponseListener(callback),
				new ExitRoomErrorListener(callback));
		request.setTag(context.getClass().getSimpleName());
		request.setShouldCache(false);
		LXApplication.getInstance().getRequestQueue().add(request);
	}

	
}
