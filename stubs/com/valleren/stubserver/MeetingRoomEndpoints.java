// Part of the stand-in for the app's server (see AppServer): the calls of the meeting rooms (their
// types, lists, creation, settings, members, followers, gift rules and messages) and of the
// make-friends places (chat rooms of places nearby: search, join, members, scores), kept in memory.
package com.valleren.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Meeting rooms (RoomApi's calls under mutual/meetingroom/, and the messages sent to a meeting
 * room through message/sendIm.jsp), answered from what the app posted before. The room types
 * (the sub-applications of the meeting-room category, 58) are this server's configuration.
 */
public class MeetingRoomEndpoints implements AppServer.Endpoints {
	private static final String BASE = "/api/mutual/meetingroom/";
	/** The meeting-room category and its room types (appType, name): the server's configuration. */
	private static final long CATEGORY = 58;
	private static final Object[][] TYPES = { { 100281L, "情感倾诉" }, { 100282L, "交友聊天" }, { 100283L, "同城相聚" },
			{ 100284L, "职场交流" }, { 100285L, "生活百科" }, { 100286L, "音乐分享" }, { 100287L, "兴趣爱好" } };
	/** Meeting-room ids start here, apart from other rooms' ids. */
	private static final long FIRST_ROOM_ID = 500001;
	/** Make-friends place ids start here. */
	private static final long FIRST_PLACE_ID = 700001;
	private static final String PLACES = "/api/mutual/chat/";
	/** A member kicked out of a room may not come back for this long. */
	private static final long KICK_TIME = 20 * 60 * 1000L;

	/** The user's place in a room: talking, watching, queueing. */
	private static final int TALKING = 0;
	private static final int WATCHING = 1;
	private static final int QUEUEING = 2;

	static class Room {
		long id;
		long master;
		String name;
		String desc = "";
		String logo = "";
		String subject = "";
		long appType;
		int roomMode;
		int femaleMax = 100000;
		int maleMax = 100000;
		int listenerMax = 100000;
		int voiceType;
		int joinGift;
		int joinGiftValue;
		int chatGift;
		int chatGiftValue;
		int showName;
		int allowTrace;
		int noticeType;
		long createTime;
		/** Everyone who was ever in the room or invited to it, with the time they came. */
		final Map<Long, Long> members = new LinkedHashMap<Long, Long>();
		/** Those in the room now, with their place. */
		final Map<Long, Integer> present = new LinkedHashMap<Long, Integer>();
		/** Followers, with the time they followed. */
		final Map<Long, Long> followers = new LinkedHashMap<Long, Long>();
		/** Kicked members, with the time they were kicked. */
		final Map<Long, Long> kicked = new LinkedHashMap<Long, Long>();
		final List<JsonObject> messages = new ArrayList<JsonObject>();
		String previewTopic;
		long previewTime;
	}

	/** A make-friends place: a chat room at a place, its people, their scores and messages. */
	static class Place {
		long id;
		String name;
		double lat;
		double lng;
		/** Those in the place now, with the time they came. */
		final Map<Long, Long> present = new LinkedHashMap<Long, Long>();
		final Map<Long, Integer> scores = new LinkedHashMap<Long, Integer>();
		final List<JsonObject> messages = new ArrayList<JsonObject>();
	}

	private final Map<Long, Room> rooms = new LinkedHashMap<Long, Room>();
	private final Map<Long, Place> places = new LinkedHashMap<Long, Place>();
	/** The places each account entered, the latest first. */
	private final Map<Long, List<Long>> placeVisits = new LinkedHashMap<Long, List<Long>>();
	private long nextPlaceId = FIRST_PLACE_ID;
	/** The rooms each account entered, the latest first. */
	private final Map<Long, List<Long>> visits = new LinkedHashMap<Long, List<Long>>();
	/** Reports of rooms: "account/room/reason". */
	private final Set<String> reports = new LinkedHashSet<String>();
	private long nextRoomId = FIRST_ROOM_ID;
	private long nextMessageId = 1;

	private static MeetingRoomEndpoints current;

	MeetingRoomEndpoints() {
		current = this;
	}

	/** The running stand-in's state of a room or make-friends place (by id), as JSON; null for none. */
	public static String state(long id) {
		MeetingRoomEndpoints part = current;
		if (part == null) {
			return null;
		}
		synchronized (part) {
			JsonObject out = new JsonObject();
			JsonArray messages = new JsonArray();
			Room room = part.rooms.get(id);
			Place place = part.places.get(id);
			if (room != null) {
				out.addProperty("name", room.name);
				out.addProperty("appType", room.appType);
				out.addProperty("roomMode", room.roomMode);
				out.addProperty("logo", room.logo);
				out.addProperty("master", room.master);
				out.addProperty("chatGift", room.chatGift);
				out.addProperty("chatGiftValue", room.chatGiftValue);
				out.addProperty("joinGiftValue", room.joinGiftValue);
				out.add("members", new Gson().toJsonTree(room.members.keySet()));
				out.add("present", new Gson().toJsonTree(room.present));
				out.add("followers", new Gson().toJsonTree(room.followers.keySet()));
				for (JsonObject m : room.messages) {
					messages.add(m);
				}
			} else if (place != null) {
				out.addProperty("name", place.name);
				out.add("present", new Gson().toJsonTree(place.present.keySet()));
				out.add("scores", new Gson().toJsonTree(place.scores));
				for (JsonObject m : place.messages) {
					messages.add(m);
				}
			} else {
				return null;
			}
			out.add("messages", messages);
			return out.toString();
		}
	}

	/** The ids of the running stand-in's rooms whose name is the one given (oldest first). */
	public static List<Long> roomsNamed(String name) {
		List<Long> ids = new ArrayList<Long>();
		MeetingRoomEndpoints part = current;
		if (part != null) {
			synchronized (part) {
				for (Room room : part.rooms.values()) {
					if (room.name.equals(name)) {
						ids.add(room.id);
					}
				}
				for (Place place : part.places.values()) {
					if (place.name.equals(name)) {
						ids.add(place.id);
					}
				}
			}
		}
		return ids;
	}

	@Override
	public synchronized String answer(AppServer server, String path, Map<String, String> p, Long account) {
		if (path.equals("/api/message/sendIm.jsp") && p.containsKey("roomId")) {
			long roomId = AppServer.toLong(p.get("roomId"));
			Room room = rooms.get(roomId);
			Place place = places.get(roomId);
			if (place != null) {
				return placeMessage(server, place, p, account);
			}
			return room == null ? null : sendMessage(server, room, p, account);
		}
		if (path.startsWith(PLACES)) {
			return placeCall(server, path.substring(PLACES.length()), p, account);
		}
		if (!path.startsWith(BASE)) {
			return null;
		}
		String call = path.substring(BASE.length());
		if (call.equals("getAppList.jsp")) {
			return appList(AppServer.toLong(p.get("categoryId")));
		}
		if (call.equals("uploadLogo.jsp")) {
			// FileUtil.uploadFile names the uploader by accountId only (no apiCode)
			return p.get("file") == null || !server.inSession(AppServer.toLong(p.get("accountId"))) ? "" : p.get("file");
		}
		if (account == null) {
			return AppServer.json("s", -9);
		}
		if (call.equals("getRoomList.jsp")) {
			return roomList(server, p, account);
		} else if (call.equals("getMyRooms.jsp")) {
			return myRooms(server, p, account);
		} else if (call.equals("createRoom.jsp")) {
			return createRoom(server, p, account);
		}
		Room room = rooms.get(AppServer.toLong(p.get("roomId")));
		if (room == null) {
			return AppServer.json("s", -3);
		}
		if (call.equals("getRoomInfo.jsp")) {
			return answer(1, "data", full(server, room, account));
		} else if (call.equals("joinRoom.jsp")) {
			return join(server, room, account);
		} else if (call.equals("queue.jsp")) {
			return queue(server, room, AppServer.toInt(p.get("action")), account);
		} else if (call.equals("leaveRoom.jsp")) {
			room.present.remove(account);
			return AppServer.json("s", 1);
		} else if (call.equals("getHistory.jsp")) {
			JsonArray list = new JsonArray();
			for (JsonObject m : room.messages) {
				list.add(m);
			}
			return answer(1, "data", list);
		} else if (call.equals("getMembers.jsp")) {
			return answer(1, "data", members(server, room, room.members.keySet()));
		} else if (call.equals("getOnlineMembers.jsp")) {
			return onlineMembers(server, room, p, account);
		} else if (call.equals("getFans.jsp")) {
			return fans(server, room, p);
		} else if (call.equals("focus.jsp")) {
			if (AppServer.toInt(p.get("state")) == 0) {
				room.followers.put(account, System.currentTimeMillis());
			} else {
				room.followers.remove(account);
			}
			return AppServer.json("s", 1);
		} else if (call.equals("publishPreview.jsp")) {
			if (AppServer.isBlank(p.get("topic")) || AppServer.toLong(p.get("time")) <= 0) {
				return AppServer.json("s", -1);
			}
			room.previewTopic = p.get("topic");
			room.previewTime = AppServer.toLong(p.get("time"));
			return AppServer.json("s", 1);
		} else if (call.equals("report.jsp")) {
			reports.add(account + "/" + room.id + "/" + p.get("reason"));
			return AppServer.json("s", 1);
		}
		// The rest changes the room: its owner's calls only.
		if (room.master != account) {
			return AppServer.json("s", -5);
		}
		if (call.equals("updateRoom.jsp")) {
			return updateRoom(server, room, p, account);
		} else if (call.equals("updateSubject.jsp")) {
			room.subject = p.get("subject") == null ? "" : p.get("subject");
			return answer(1, "data", full(server, room, account));
		} else if (call.equals("setGiftRule.jsp")) {
			room.chatGift = AppServer.toInt(p.get("ruleType")) == 0 ? 1 : 0;
			room.chatGiftValue = room.chatGift == 1 ? Math.max(0, AppServer.toInt(p.get("minValue"))) : 0;
			return AppServer.json("s", 1);
		} else if (call.equals("invite.jsp")) {
			for (long id : ids(p.get("accountIds"))) {
				if (server.account(id) != null && !room.members.containsKey(id)) {
					room.members.put(id, System.currentTimeMillis());
				}
			}
			return AppServer.json("s", 1);
		} else if (call.equals("removeMembers.jsp")) {
			for (long id : ids(p.get("accountIds"))) {
				if (id != room.master) {
					room.present.remove(id);
					room.members.remove(id);
					room.kicked.put(id, System.currentTimeMillis());
				}
			}
			return AppServer.json("s", 1);
		}
		return null;
	}

	/** The room types of the meeting-room category. */
	private String appList(long category) {
		JsonArray list = new JsonArray();
		if (category == CATEGORY) {
			for (Object[] type : TYPES) {
				JsonObject app = new JsonObject();
				app.addProperty("appType", (Long) type[0]);
				app.addProperty("appName", (String) type[1]);
				list.add(app);
			}
		}
		return answer(1, "data", list);
	}

	private static String typeName(long appType) {
		for (Object[] type : TYPES) {
			if ((Long) type[0] == appType) {
				return (String) type[1];
			}
		}
		return null;
	}

	/**
	 * The rooms of a type (or all), those whose name holds the keyword: the list ("data", by id,
	 * after lastId/startId), the user's latest visits ("recent") and the most followed
	 * ("recommend", those with followers).
	 */
	private String roomList(AppServer server, Map<String, String> p, long account) {
		long appType = AppServer.toLong(p.get("appType"));
		String keyword = p.get("keyword") == null ? "" : p.get("keyword");
		long after = Math.max(AppServer.toLong(p.get("lastId")), AppServer.toLong(p.get("startId")));
		int pageSize = AppServer.toInt(p.get("pageSize"));
		List<Room> matching = new ArrayList<Room>();
		for (Room room : rooms.values()) {
			if ((appType <= 0 || room.appType == appType) && room.name.contains(keyword)) {
				matching.add(room);
			}
		}
		JsonArray data = new JsonArray();
		for (Room room : matching) {
			if (room.id > after && (pageSize <= 0 || data.size() < pageSize)) {
				data.add(listed(server, room));
			}
		}
		JsonArray recent = new JsonArray();
		List<Long> visited = visits.get(account);
		for (int i = 0; visited != null && i < visited.size(); i++) {
			Room room = rooms.get(visited.get(i));
			if (room != null && matching.contains(room)) {
				recent.add(listed(server, room));
			}
		}
		List<Room> followed = new ArrayList<Room>();
		for (Room room : matching) {
			if (!room.followers.isEmpty()) {
				followed.add(room);
			}
		}
		followed.sort((a, b) -> b.followers.size() - a.followers.size());
		JsonArray recommend = new JsonArray();
		for (Room room : followed) {
			recommend.add(listed(server, room));
		}
		JsonObject out = new JsonObject();
		out.addProperty("s", 1);
		out.add("data", data);
		out.add("recent", recent);
		out.add("recommend", recommend);
		return out.toString();
	}

	/** The user's rooms of a type (or all): created (myClassType 2), else joined or followed (3). */
	private String myRooms(AppServer server, Map<String, String> p, long account) {
		long appType = AppServer.toLong(p.get("appType"));
		JsonArray data = new JsonArray();
		for (Room room : rooms.values()) {
			boolean mine = room.master == account;
			if ((appType <= 0 || room.appType == appType)
					&& (mine || room.members.containsKey(account) || room.followers.containsKey(account))) {
				JsonObject json = listed(server, room);
				json.addProperty("myClassType", mine ? 2 : 3);
				data.add(json);
			}
		}
		return answer(1, "data", data);
	}

	/**
	 * Creates a room of the account: -1 no name or topic, -2 a room has the name already, -3 no
	 * such room type.
	 */
	private String createRoom(AppServer server, Map<String, String> p, long account) {
		String name = p.get("name");
		if (AppServer.isBlank(name) || AppServer.isBlank(p.get("subject"))) {
			return AppServer.json("s", -1);
		}
		for (Room other : rooms.values()) {
			if (other.name.equals(name.trim())) {
				return AppServer.json("s", -2);
			}
		}
		long appType = AppServer.toLong(p.get("appType"));
		if (typeName(appType) == null) {
			return AppServer.json("s", -3);
		}
		Room room = new Room();
		room.id = nextRoomId++;
		room.master = account;
		room.name = name.trim();
		room.appType = appType;
		room.createTime = System.currentTimeMillis();
		room.members.put(account, room.createTime);
		settings(room, p);
		for (long id : ids(p.get("inviteIds"))) {
			if (server.account(id) != null) {
				room.members.put(id, room.createTime);
			}
		}
		rooms.put(room.id, room);
		return AppServer.json("s", 1, "roomId", room.id);
	}

	/** Takes the settings the request holds (the others stay). */
	private static void settings(Room room, Map<String, String> p) {
		if (p.containsKey("desc")) room.desc = p.get("desc");
		if (p.containsKey("logo")) room.logo = p.get("logo");
		if (p.containsKey("subject")) room.subject = p.get("subject");
		if (p.containsKey("roomMode")) room.roomMode = AppServer.toInt(p.get("roomMode"));
		if (p.containsKey("talkerFemaleMaxNum")) room.femaleMax = AppServer.toInt(p.get("talkerFemaleMaxNum"));
		if (p.containsKey("talkerMaleMaxNum")) room.maleMax = AppServer.toInt(p.get("talkerMaleMaxNum"));
		if (p.containsKey("listenerMaxNum")) room.listenerMax = AppServer.toInt(p.get("listenerMaxNum"));
		if (p.containsKey("voiceType")) room.voiceType = AppServer.toInt(p.get("voiceType"));
		if (p.containsKey("joinGift")) room.joinGift = AppServer.toInt(p.get("joinGift"));
		if (p.containsKey("joinGiftValue")) room.joinGiftValue = AppServer.toInt(p.get("joinGiftValue"));
		if (p.containsKey("showName")) room.showName = AppServer.toInt(p.get("showName"));
		if (p.containsKey("allowTrace")) room.allowTrace = AppServer.toInt(p.get("allowTrace"));
		if (p.containsKey("noticeType")) room.noticeType = AppServer.toInt(p.get("noticeType"));
	}

	/** The owner changes the room: -2 another room has the new name. */
	private String updateRoom(AppServer server, Room room, Map<String, String> p, long account) {
		if (p.containsKey("name")) {
			String name = p.get("name") == null ? "" : p.get("name").trim();
			for (Room other : rooms.values()) {
				if (other != room && other.name.equals(name)) {
					return AppServer.json("s", -2);
				}
			}
			if (name.length() == 0) {
				return AppServer.json("s", -1);
			}
			room.name = name;
		}
		settings(room, p);
		return answer(1, "data", full(server, room, account));
	}

	/**
	 * The account enters the room: -4 kicked out lately. The owner talks; in free talk (mode 1) a
	 * member talks while the talkers of their gender are fewer than the limit; else (or in the
	 * owner's mode, 0) they watch, and queue once the watchers are full.
	 */
	private String join(AppServer server, Room room, long account) {
		Long kickedAt = room.kicked.get(account);
		if (kickedAt != null && System.currentTimeMillis() - kickedAt < KICK_TIME) {
			return AppServer.json("s", -4);
		}
		int place;
		if (account == room.master) {
			place = TALKING;
		} else if (room.present.containsKey(account)) {
			place = room.present.get(account);
		} else if (room.roomMode == 1 && count(server, room, TALKING, gender(server, account)) < limit(room, gender(server, account))) {
			place = TALKING;
		} else {
			place = count(server, room, WATCHING, -1) < room.listenerMax ? WATCHING : QUEUEING;
		}
		room.present.put(account, place);
		if (!room.members.containsKey(account)) {
			room.members.put(account, System.currentTimeMillis());
		}
		List<Long> visited = visits.get(account);
		if (visited == null) {
			visited = new ArrayList<Long>();
			visits.put(account, visited);
		}
		visited.remove(room.id);
		visited.add(0, room.id);
		JsonObject out = new JsonObject();
		out.addProperty("s", 1);
		out.addProperty("joinStatus", place);
		out.addProperty("memberStatus", room.voiceType == 0 ? 0 : 4);
		out.add("data", full(server, room, account));
		return out.toString();
	}

	/** Queue actions: 0 jump the queue (talk now), 1 wait in the queue, 2 watch. */
	private String queue(AppServer server, Room room, int action, long account) {
		if (!room.present.containsKey(account)) {
			return AppServer.json("s", -6);
		}
		int place = action == 0 ? TALKING : action == 1 ? QUEUEING : WATCHING;
		room.present.put(account, place);
		return AppServer.json("s", 1, "joinStatus", place);
	}

	/**
	 * Those present: the kick list (type 0) gets all, a page from the offset; the member list gets
	 * those of the tab (sortOrder: 0 talking, 1 queueing, 2 watching) and gender (0 any).
	 */
	private String onlineMembers(AppServer server, Room room, Map<String, String> p, long account) {
		boolean kickList = AppServer.toInt(p.get("type")) == 0;
		// the list's tab (sortOrder): 0 在线 (talking), 1 排队 (queueing), 2 旁观 (watching)
		int tab = AppServer.toInt(p.get("sortOrder"));
		int place = tab == 1 ? QUEUEING : tab == 2 ? WATCHING : TALKING;
		int gender = AppServer.toInt(p.get("gender"));
		List<Long> ids = new ArrayList<Long>();
		for (Map.Entry<Long, Integer> e : room.present.entrySet()) {
			AppServer.Account a = server.account(e.getKey());
			if (a != null && (kickList || (e.getValue() == place && (gender == 0 || a.gender == gender)))) {
				ids.add(e.getKey());
			}
		}
		if (kickList) {
			int from = Math.min(AppServer.toInt(p.get("position")), ids.size());
			ids = ids.subList(from, ids.size());
		}
		return answer(1, "data", members(server, room, ids));
	}

	/** A page of the room's followers. */
	private String fans(AppServer server, Room room, Map<String, String> p) {
		List<Long> ids = new ArrayList<Long>(room.followers.keySet());
		int from = (int) Math.min(AppServer.toLong(p.get("offset")), ids.size());
		int size = AppServer.toInt(p.get("pageSize"));
		List<Long> page = ids.subList(from, size <= 0 ? ids.size() : Math.min(ids.size(), from + size));
		JsonArray list = members(server, room, page);
		for (int i = 0; i < list.size(); i++) {
			JsonObject m = list.get(i).getAsJsonObject();
			m.addProperty("joinTime", room.followers.get(m.get("id").getAsLong()));
		}
		return answer(1, "data", list);
	}

	/** A message sent to the room by a member (the answer is its id, as ImSendTask reads it). */
	private String sendMessage(AppServer server, Room room, Map<String, String> p, Long account) {
		AppServer.Account from = account == null ? null : server.account(account);
		if (from == null || !room.members.containsKey(from.id)) {
			return "-4";
		}
		JsonObject m = new JsonObject();
		m.addProperty("id", nextMessageId++);
		m.addProperty("roomId", room.id);
		m.addProperty("fromAccount", from.id);
		m.addProperty("fromAccountName", from.name);
		m.addProperty("fromAccountLogo", from.logo);
		m.addProperty("fromAccountGender", from.gender);
		m.addProperty("msg", p.get("content"));
		m.addProperty("fileType", AppServer.toInt(p.get("fileType")));
		m.addProperty("fileTime", AppServer.toLong(p.get("fileTime")));
		m.addProperty("filePath", p.get("filePath"));
		m.addProperty("createTime", System.currentTimeMillis());
		m.addProperty("mType", AppServer.toLong(p.get("mType")));
		m.addProperty("roomType", 1);
		room.messages.add(m);
		// those in the room now get it at once, as a message of the room (tixasns:iq:im)
		JsonArray push = new JsonArray();
		push.add(m);
		for (long id : room.present.keySet()) {
			if (id != from.id) {
				server.xmpp.push(id, "tixasns:iq:im", push.toString());
			}
		}
		return m.get("id").getAsString();
	}

	/** The make-friends places' calls (their GET calls carry the account as accountId). */
	private String placeCall(AppServer server, String call, Map<String, String> p, Long account) {
		if (account == null) {
			account = server.account(AppServer.toLong(p.get("accountId"))) == null ? null : AppServer.toLong(p.get("accountId"));
		}
		if (account == null) {
			return AppServer.json("s", -9);
		}
		double lat = toDouble(p.get("lat"));
		double lng = toDouble(p.get("lng"));
		if (call.equals("searchChatRoom.jsp")) {
			double radius = p.containsKey("distance") ? toDouble(p.get("distance")) : 5.0;
			JsonArray list = new JsonArray();
			for (Place place : places.values()) {
				double km = distanceKm(lat, lng, place.lat, place.lng);
				if (km <= radius) {
					list.add(placeJson(place, km));
				}
			}
			return list.toString();
		} else if (call.equals("getHistory.jsp")) {
			JsonArray list = new JsonArray();
			List<Long> visited = placeVisits.get(account);
			for (int i = 0; visited != null && i < visited.size(); i++) {
				Place place = places.get(visited.get(i));
				list.add(placeJson(place, distanceKm(lat, lng, place.lat, place.lng)));
			}
			return list.toString();
		} else if (call.equals("uploadPoi.jsp")) {
			try {
				JsonArray array = com.google.gson.JsonParser.parseString(p.get("array")).getAsJsonArray();
				for (int i = 0; i < array.size(); i++) {
					JsonObject poi = array.get(i).getAsJsonObject();
					placeAt(poi.get("name").getAsString(), poi.get("lat").getAsDouble(), poi.get("lng").getAsDouble());
				}
			} catch (RuntimeException e) {
				return AppServer.json("s", -1);
			}
			return AppServer.json("s", 1);
		} else if (call.equals("joinChatRoom.jsp")) {
			// A place of the list by its id (poiId; the contact card's join names it under ""), or a
			// place found by the map, by its name and position.
			Place place = places.get(AppServer.toLong(p.containsKey("poiId") ? p.get("poiId") : p.get("")));
			if (place == null && !AppServer.isBlank(p.get("name"))) {
				place = placeAt(p.get("name"), lat, lng);
			}
			if (place == null) {
				return "-1";
			}
			place.present.put(account, System.currentTimeMillis());
			List<Long> visited = placeVisits.get(account);
			if (visited == null) {
				visited = new ArrayList<Long>();
				placeVisits.put(account, visited);
			}
			visited.remove(place.id);
			visited.add(0, place.id);
			return String.valueOf(place.id);
		} else if (call.equals("leaveChatRoom.jsp")) {
			for (Place place : places.values()) {
				place.present.remove(account);
			}
			return AppServer.json("s", 1);
		} else if (call.equals("getAllPerson.jsp")) {
			Place place = places.get(AppServer.toLong(p.get("roomId")));
			JsonArray list = new JsonArray();
			for (Map.Entry<Long, Long> e : place == null ? new LinkedHashMap<Long, Long>().entrySet() : place.present.entrySet()) {
				AppServer.Account a = server.account(e.getKey());
				if (a == null) {
					continue;
				}
				JsonObject m = new JsonObject();
				// MakeFriendsPlaceMember reads the account id (and the time) under the key "".
				m.addProperty("", a.id);
				m.addProperty("name", a.name);
				m.addProperty("icon", a.logo);
				m.addProperty("gender", a.gender);
				m.addProperty("self", a.id == account);
				list.add(m);
			}
			return list.toString();
		} else if (call.equals("setScore.jsp")) {
			Place place = places.get(AppServer.toLong(p.get("poiId")));
			int score = AppServer.toInt(p.get("score"));
			if (place == null || score < 1 || score > 5) {
				return AppServer.json("s", -1);
			}
			place.scores.put(account, score);
			return AppServer.json("s", 1, "score", average(place));
		}
		return null;
	}

	/** The place of that name at (about) that position, made when there is none. */
	private Place placeAt(String name, double lat, double lng) {
		for (Place place : places.values()) {
			if (place.name.equals(name) && distanceKm(lat, lng, place.lat, place.lng) < 0.1) {
				return place;
			}
		}
		Place place = new Place();
		place.id = nextPlaceId++;
		place.name = name;
		place.lat = lat;
		place.lng = lng;
		places.put(place.id, place);
		return place;
	}

	private static JsonObject placeJson(Place place, double km) {
		JsonObject json = new JsonObject();
		json.addProperty("id", place.id);
		json.addProperty("name", place.name);
		json.addProperty("num", place.present.size());
		json.addProperty("score", average(place));
		json.addProperty("distance", km);
		json.addProperty("isPartner", 0);
		return json;
	}

	/** The rounded mean of the scores given (0 for none). */
	private static int average(Place place) {
		if (place.scores.isEmpty()) {
			return 0;
		}
		int sum = 0;
		for (int score : place.scores.values()) {
			sum += score;
		}
		return Math.round((float) sum / place.scores.size());
	}

	/** A message to a make-friends place by someone in it (the answer is its id). */
	private String placeMessage(AppServer server, Place place, Map<String, String> p, Long account) {
		AppServer.Account from = account == null ? null : server.account(account);
		if (from == null || !place.present.containsKey(from.id)) {
			return "-4";
		}
		JsonObject m = new JsonObject();
		m.addProperty("id", nextMessageId++);
		m.addProperty("roomId", place.id);
		m.addProperty("fromAccount", from.id);
		m.addProperty("fromAccountName", from.name);
		m.addProperty("msg", p.get("content"));
		m.addProperty("fileType", AppServer.toInt(p.get("fileType")));
		m.addProperty("createTime", System.currentTimeMillis());
		place.messages.add(m);
		return m.get("id").getAsString();
	}

	/** Great-circle distance in km. */
	private static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1);
		double dLng = Math.toRadians(lng2 - lng1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	private static double toDouble(String s) {
		try {
			return Double.parseDouble(s);
		} catch (RuntimeException e) {
			return 0;
		}
	}

	private static int gender(AppServer server, long account) {
		AppServer.Account a = server.account(account);
		return a == null ? 0 : a.gender;
	}

	private static int limit(Room room, int gender) {
		return gender == 2 ? room.femaleMax : room.maleMax;
	}

	/** Those present in a place (of a gender; -1 any). */
	private static int count(AppServer server, Room room, int place, int gender) {
		int n = 0;
		for (Map.Entry<Long, Integer> e : room.present.entrySet()) {
			if (e.getValue() == place && (gender < 0 || gender(server, e.getKey()) == gender)) {
				n++;
			}
		}
		return n;
	}

	/** The room as its lists give it (CustomImRoom's list form). */
	private JsonObject listed(AppServer server, Room room) {
		JsonObject json = common(server, room);
		json.addProperty("modeType", room.roomMode);
		json.addProperty("onlineNum", room.present.size());
		json.addProperty("talkerNum", count(server, room, TALKING, -1));
		json.addProperty("listenerNum", count(server, room, WATCHING, -1));
		json.addProperty("waiterNum", count(server, room, QUEUEING, -1));
		return json;
	}

	/** The room's full information as the viewer sees it (CustomImRoom's full form). */
	private JsonObject full(AppServer server, Room room, long viewer) {
		JsonObject json = common(server, room);
		json.addProperty("roomMode", room.roomMode);
		json.addProperty("chatGift", room.chatGift);
		json.addProperty("chatGiftValue", room.chatGiftValue);
		json.addProperty("showName", room.showName);
		json.addProperty("allowTrace", room.allowTrace);
		json.addProperty("noticeType", room.noticeType);
		json.addProperty("focusType", room.followers.containsKey(viewer) ? 1 : 0);
		json.addProperty("createTime", room.createTime);
		AppServer.Account master = server.account(room.master);
		json.addProperty("masterId", room.master);
		json.addProperty("masterName", master == null ? "" : master.name);
		json.addProperty("masterLogo", master == null ? "" : master.logo);
		json.addProperty("masterGender", master == null ? 0 : master.gender);
		return json;
	}

	private JsonObject common(AppServer server, Room room) {
		JsonObject json = new JsonObject();
		json.addProperty("roomId", room.id);
		json.addProperty("name", room.name);
		json.addProperty("desc", room.desc);
		json.addProperty("logo", room.logo);
		json.addProperty("subject", room.subject);
		json.addProperty("appType", room.appType);
		json.addProperty("appName", typeName(room.appType));
		json.addProperty("templateId", CATEGORY);
		json.addProperty("templateName", "会客厅");
		json.addProperty("talkerFemaleMaxNum", room.femaleMax);
		json.addProperty("talkerMaleMaxNum", room.maleMax);
		json.addProperty("listenerMaxNum", room.listenerMax);
		json.addProperty("talkerCurrNum", count(server, room, TALKING, -1));
		json.addProperty("listenerCurrNum", count(server, room, WATCHING, -1));
		json.addProperty("waiterCurrNum", count(server, room, QUEUEING, -1));
		json.addProperty("focusNum", room.followers.size());
		json.addProperty("voiceType", room.voiceType);
		json.addProperty("joinGift", room.joinGift);
		json.addProperty("joinGiftValue", room.joinGiftValue);
		return json;
	}

	/** Members as CustomImMember reads them (the owner with createFlag 1). */
	private static JsonArray members(AppServer server, Room room, Iterable<Long> ids) {
		JsonArray list = new JsonArray();
		for (long id : ids) {
			AppServer.Account a = server.account(id);
			if (a == null) {
				continue;
			}
			JsonObject m = new JsonObject();
			m.addProperty("id", a.id);
			m.addProperty("name", a.name);
			m.addProperty("logo", a.logo);
			m.addProperty("gender", a.gender);
			m.addProperty("createFlag", id == room.master ? 1 : 0);
			m.addProperty("manageType", id == room.master ? 2 : 0);
			Integer place = room.present.get(id);
			m.addProperty("status", place == null ? -1 : place);
			Long joined = room.members.get(id);
			m.addProperty("joinTime", joined == null ? 0 : joined);
			list.add(m);
		}
		return list;
	}

	private static List<Long> ids(String joined) {
		List<Long> ids = new ArrayList<Long>();
		if (joined != null) {
			for (String id : joined.split(",")) {
				if (AppServer.toLong(id.trim()) > 0) {
					ids.add(AppServer.toLong(id.trim()));
				}
			}
		}
		return ids;
	}

	private static String answer(int s, String key, JsonElement value) {
		JsonObject out = new JsonObject();
		out.addProperty("s", s);
		out.add(key, value);
		return out.toString();
	}
}
