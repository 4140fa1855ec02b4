/*
 * Wraps each meeting-room endpoint. Every call builds RequestParams and posts them with
 * NetRequest.postWithListener to a URL under BASE_URL, and the caller's listener gets the raw
 * answer, which it reads through parse, status, parseRooms or parseMembers. createRoom and
 * uploadLogo start their own thread because they may first upload a file, while fetchHistory
 * instead blocks its caller until the answer arrives.
 */
package com.valleren.lx.help.meetingroom;

import android.content.Context;

import com.valleren.lianxi.LXApplication;
import com.valleren.lx.config.AppConstants;
import com.valleren.net.LXHTTPException;
import com.valleren.net.NetRequest;
import com.valleren.net.RequestListener;
import com.valleren.net.RequestParams;
import com.valleren.util.FileUtil;
import com.valleren.util.TextUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The meeting-room server calls. Every answer is JSON with the status "s" (1 for success) and
 * reaches the given listener on a worker thread.
 */
public class RoomApi {

	/**
	 * Every endpoint URL is built from this base once, when the class is initialised, so a later
	 * change to AppConstants.apiBaseUrl does not reach them.
	 */
	static final String BASE_URL = AppConstants.apiBaseUrl + "mutual/meetingroom/";
	static final String APP_LIST_URL = BASE_URL + "getAppList.jsp";
	static final String ROOM_LIST_URL = BASE_URL + "getRoomList.jsp";
	static final String MY_ROOMS_URL = BASE_URL + "getMyRooms.jsp";
	static final String CREATE_ROOM_URL = BASE_URL + "createRoom.jsp";
	static final String ROOM_INFO_URL = BASE_URL + "getRoomInfo.jsp";
	static final String JOIN_ROOM_URL = BASE_URL + "joinRoom.jsp";
	static final String QUEUE_URL = BASE_URL + "queue.jsp";
	static final String LEAVE_ROOM_URL = BASE_URL + "leaveRoom.jsp";
	static final String HISTORY_URL = BASE_URL + "getHistory.jsp";
	static final String MEMBERS_URL = BASE_URL + "getMembers.jsp";
	static final String ONLINE_MEMBERS_URL = BASE_URL + "getOnlineMembers.jsp";
	static final String FANS_URL = BASE_URL + "getFans.jsp";
	static final String INVITE_URL = BASE_URL + "invite.jsp";
	static final String REMOVE_MEMBERS_URL = BASE_URL + "removeMembers.jsp";
	static final String FOCUS_URL = BASE_URL + "focus.jsp";
	static final String UPDATE_ROOM_URL = BASE_URL + "updateRoom.jsp";
	static final String SUBJECT_URL = BASE_URL + "updateSubject.jsp";
	static final String GIFT_RULE_URL = BASE_URL + "setGiftRule.jsp";
	static final String UPLOAD_LOGO_URL = BASE_URL + "uploadLogo.jsp";
	static final String PREVIEW_URL = BASE_URL + "publishPreview.jsp";
	static final String REPORT_URL = BASE_URL + "report.jsp";

	/** The status "s" of a JSON answer; 0 when it is no JSON object. */
	static int status(String json) {
		return parse(json).optInt("s");
	}

	/** The answer as a JSON object; an empty one when it is none. */
	static JSONObject parse(String json) {
		// Any failure, including null or malformed text, gives an empty object, so callers can use
		// optInt and optJSONObject without null checks. "s" then reads 0, which the callers here
		// treat as failure.
		try {
			return new JSONObject(json);
		} catch (Exception e) {
			return new JSONObject();
		}
	}

	/** The rooms of a list in an answer (list form), for the key given. */
	static ArrayList<CustomImRoom> parseRooms(JSONObject json, String key) {
		ArrayList<CustomImRoom> rooms = new ArrayList<CustomImRoom>();
		// A missing key, or a value that is not an array, gives an empty list. Each entry goes to
		// CustomImRoom with 0 as its second argument.
		JSONArray list = json.optJSONArray(key);
		for (int i = 0; list != null && i < list.length(); i++) {
			rooms.add(new CustomImRoom(list.optJSONObject(i), 0));
		}
		return rooms;
	}

	/** The members of an answer ("data"). */
	static ArrayList<CustomImMember> parseMembers(JSONObject json) {
		ArrayList<CustomImMember> members = new ArrayList<CustomImMember>();
		// A missing or non-array "data" gives an empty list, so with status 1 the member screen
		// shows no one.
		JSONArray list = json.optJSONArray("data");
		for (int i = 0; list != null && i < list.length(); i++) {
			members.add(new CustomImMember(list.optJSONObject(i)));
		}
		return members;
	}

	/** The sub-applications (room types) of an app category. */
	public static void getAppList(Context context, long parentId, long categoryId, RequestListener listener) {
		RequestParams params = new RequestParams();
		params.add("parentId", parentId);
		params.add("categoryId", categoryId);
		NetRequest.postWithListener(context, APP_LIST_URL, params, listener);
	}

	/** The room types a new room can take: the sub-applications of the meeting-room category. */
	public static void getRoomTypes(Context context, int parentId, long categoryId, RequestListener listener) {
		// The int parentId is widened to long; otherwise the call is exactly getAppList.
		getAppList(context, parentId, categoryId, listener);
	}

	public static void loadRooms(Context context, byte type, byte category, long queryId, long appType,
			int classType, String keyword, byte status, String sortKey, double lng, double lat, int pageSize,
			long lastId, RequestListener listener) {
		RequestParams params = new RequestParams();
		params.add("type", type);
		params.add("category", category);
		params.add("queryId", queryId);
		params.add("appType", appType);
		params.add("classType", classType);
		// A null keyword or sortKey is sent as an empty string, so both parameters are always
		// present.
		params.add("keyword", keyword == null ? "" : keyword);
		params.add("status", status);
		params.add("sortKey", sortKey == null ? "" : sortKey);
		params.add("lng", lng);
		params.add("lat", lat);
		params.add("pageSize", pageSize);
		params.add("lastId", lastId);
		NetRequest.postWithListener(context, ROOM_LIST_URL, params, listener);
	}

	/**
	 * Creates a room; a cover kept on the device is uploaded first and the room gets the path the
	 * server keeps it under.
	 */
	public static void createRoom(final Context context, final long homeId, final double lat, final double lng,
			final String name, final String desc, final long appType, final RoomCreateRequest extra,
			final RequestListener listener) {
		// A thread is needed because uploadIfLocal waits for the upload to return its path. The
		// listener is therefore called on this new thread when the cover fails, and by NetRequest
		// otherwise.
		new Thread(new Runnable() {
			@Override
			public void run() {
				String cover = uploadIfLocal(context, extra.getCover());
				// Only null stops creation. An empty cover, the RoomCreateRequest default, comes
				// back unchanged rather than null, so the room is still created without an
				// uploaded cover.
				if (cover == null) {
					listener.onError(new LXHTTPException("cover upload failed"));
					return;
				}
				RequestParams params = new RequestParams();
				params.add("homeId", homeId);
				params.add("lat", lat);
				params.add("lng", lng);
				params.add("name", name);
				// A blank desc falls back to the request's notice; for example, desc "" with
				// notice "Hi" sends "Hi".
				params.add("desc", TextUtil.isBlank(desc) ? extra.getNotice() : desc);
				params.add("appType", appType);
				params.add("logo", cover);
				params.add("subject", extra.getTopic());
				params.add("roomMode", extra.getMode());
				params.add("talkerFemaleMaxNum", extra.getFemaleMax());
				params.add("talkerMaleMaxNum", extra.getMaleMax());
				params.add("listenerMaxNum", extra.getMemberMax());
				params.add("voiceType", extra.getVoiceFlag());
				params.add("joinGiftValue", extra.getGiftMinValue());
				params.add("inviteIds", extra.getInviteIds());
				NetRequest.postWithListener(context, CREATE_ROOM_URL, params, listener);
			}
		}).start();
	}

	/** A path on the device is uploaded and replaced by the server's path (null when that fails). */
	static String uploadIfLocal(Context context, String path) {
		// Blank paths and paths with no file on the device are returned as they are, so a server
		// path passes through untouched; only an existing local file is uploaded, under the
		// current account id.
		if (TextUtil.isBlank(path) || !new File(path).exists()) {
			return path;
		}
		return FileUtil.uploadFile(context, UPLOAD_LOGO_URL, LXApplication.getInstance().getAccountId(), path);
	}

	/** The room's full information; the screen size is sent for the background picture. */
	public static void fetchRoomInfo(Context context, long roomId, int type, int source, int width, int height,
			RequestListener listener) {
		RequestParams params = new RequestParams();
		params.add("roomId", roomId);
		params.add("type", type);
		params.add("source", source);
		params.add("width", width);
		params.add("height", height);
		NetRequest.postWithListener(context, ROOM_INFO_URL, params, listener);
	}

	public static void loadRoomInfo(Context context, long roomId, RequestListener listener) {
		// Sends 0 for type, source, width and height.
		fetchRoomInfo(context, roomId, 0, 0, 0, 0, listener);
	}

	/** Joins a room (the answer holds the room and the user's place in it). */
	public static void joinRoom(Context context, long roomId, RequestListener listener) {
		RequestParams params = new RequestParams();
		params.add("roomId", roomId);
		NetRequest.postWithListener(context, JOIN_ROOM_URL, params, listener);
	}

	/** Queue actions of a room: 0 jump the queue, 1 wait in the queue, 2 watch. */
	public static void queueAction(Context context, long roomId, int action, int role, int freeflowId, double lat,
			double lng, RequestListener listener) {
		RequestParams params = new RequestParams();
		params.add("roomId", roomId);
		params.add("action", action);
		params.add("role", role);
		params.add("freeflowId", freeflowId);
		params.add("lat", lat);
		params.add("lng", lng);
		NetRequest.postWithListener(context, QUEUE_URL, params, listener);
	}

	/** Sets the room's topic to the given text. */
	public static void setTopic(Context context, long roomId, String text, RequestListener listener) {
		updateSubject(context, roomId, text, listener);
	}

	public static void updateSubject(Context context, long roomId, String subject, RequestListener listener) {
		RequestParams params = new RequestParams();
		params.add("roomId", roomId);
		params.add("subject", subject);
		NetRequest.postWithListener(context, SUBJECT_URL, params, listener);
	}

	public static void leaveRoom(Context context, long roomId, RequestListener listener) {
		RequestParams params = new RequestParams();
		params.add("roomId", roomId);
		NetRequest.postWithListener(context, LEAVE_ROOM_URL, params, listener);
	}

	/**
	 * The room's chat history; blocks the calling (worker) thread until the answer comes, and
	 * gives "" when there is none.
	 */
	public static String fetchHistory(Context context, long roomId) {
		RequestParams params = new RequestParams();
		params.add("roomId", roomId);
		// A one-element array and a latch let the anonymous listener hand its answer back to this
		// thread; an error only releases the latch and leaves "" in place.
		final String[] result = { "" };
		final CountDownLatch done = new CountDownLatch(1);
		NetRequest.postWithListener(context, HISTORY_URL, params, new RequestListener() {
			@Override
			public void onComplete(String json) {
				result[0] = json;
				done.countDown();
			}

			@Override
			public void onError(LXHTTPException e) {
				done.countDown();
			}
		});
		try {
			// The wait is capped at 30 seconds. After a timeout or an interrupt, the method
			// returns whatever result holds at that moment, which is "" if no answer has arrived.
			done.await(30, TimeUnit.SECONDS);
		} catch (InterruptedException e) {
			// The interrupt flag is set again so that code further up can still see the
			// interruption.
			Thread.currentThread().interrupt();
		}
		return result[0];
	}

	public static void getMemberList(Context context, long roomId, double lat, double lng, RequestListener listener) {
		RequestParams params = new RequestParams();
		params.add("roomId", roomId);
		params.add("lat", lat);
		params.add("lng", lng);
		NetRequest.postWithListener(context, MEMBERS_URL, params, listener);
	}

	/** Invites the accounts (ids joined by commas) into the room. */
	public static void inviteMembers(Context context, long roomId, String accountIds, RequestListener listener) {
		RequestParams params = new RequestParams();
		params.add("roomId", roomId);
		params.add("accountIds", accountIds);
		// accountIds goes as a single string; joining the ids is the caller's job.
		NetRequest.postWithListener(context, INVITE_URL, params, listener);
	}

	/** Follows (state 0, not followed yet) or unfollows (state 1) a room. */
	public static void setFocus(Context context, byte type, byte state, long roomId, RequestListener listener) {
		RequestParams params = new RequestParams();
		params.add("type", type);
		params.add("state", state);
		params.add("roomId", roomId);
		NetRequest.postWithListener(context, FOCUS_URL, params, listener);
	}

	/** Uploads a new room logo on a worker thread; the listener gets the server's path. */
	public static void uploadLogo(final Context context, final String path, final RequestListener listener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// A path with no file behind it comes back unchanged and is reported through
				// onComplete as if it had been uploaded. Only a blank result goes to onError, and
				// both calls happen on this new thread.
				String saved = uploadIfLocal(context, path);
				if (TextUtil.isBlank(saved)) {
					listener.onError(new LXHTTPException("logo upload failed"));
				} else {
					listener.onComplete(saved);
				}
			}
		}).start();
	}

	/** Publishes the announcement of a coming talk in the room. */
	public static void publishPreview(Context context, byte roomType, long roomId, long time, String topic,
			RequestListener listener) {
		RequestParams params = new RequestParams();
		params.add("roomType", roomType);
		params.add("roomId", roomId);
		params.add("time", time);
		params.add("topic", topic);
		NetRequest.postWithListener(context, PREVIEW_URL, params, listener);
	}

	/** Reports a room, with the index of the reason picked. */
	public static void reportRoom(Context context, long roomId, int reason, RequestListener listener) {
		RequestParams params = new RequestParams();
		params.add("roomId", roomId);
		// The raw index from the dialog list is sent, so reordering the reasons shown changes
		// which reason the server receives.
		params.add("reason", reason);
		NetRequest.postWithListener(context, REPORT_URL, params, listener);
	}
}
