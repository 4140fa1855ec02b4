// Part of the stand-in for the app's server (see AppServer): the chat rooms' calls
// (mutual/voicechat/*.jsp: ChatRoomApi and the queen meeting rooms' QueenMeetingRoomApi). Rooms are
// kept with their kind (oid: 0 chat room, 2 queen meeting room), creator, place and members; an
// account is in one room at a time. A message to a room (sendIm with roomId) goes to its members.
package com.valleren.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Chat rooms in memory. */
public class ChatRoomEndpoints implements AppServer.Endpoints {
	/** The kind of room of a queen meeting room; only a woman (gender 2) makes one, one each. */
	private static final int QUEEN = 2;

	private static ChatRoomEndpoints current;

	private final Map<Long, Room> rooms = new LinkedHashMap<Long, Room>();
	/** The rooms each account joined, most recent last. */
	private final Map<Long, List<Long>> history = new HashMap<Long, List<Long>>();
	private long nextRoomId = 1;

	private static final class Room {
		long id;
		int oid;
		long creator;
		String name;
		double lat;
		double lng;
		String code1 = "";
		String code2 = "";
		final List<Long> members = new ArrayList<Long>();
	}

	ChatRoomEndpoints() {
		current = this;
	}

	/** The members of a room of the running stand-in (for a message sent to the room), or null. */
	static List<Long> membersOf(long roomId) {
		ChatRoomEndpoints part = current;
		if (part == null) {
			return null;
		}
		synchronized (part) {
			Room room = part.rooms.get(roomId);
			return room == null ? null : new ArrayList<Long>(room.members);
		}
	}

	@Override
	public synchronized String answer(AppServer server, String path, Map<String, String> p, Long account) {
		if (!path.startsWith("/api/mutual/voicechat/")) {
			return null;
		}
		String call = path.substring("/api/mutual/voicechat/".length());
		AppServer.Account me = account == null ? null : server.account(account);
		if (me == null) {
			return call.equals("createChatRoom.jsp") || call.startsWith("leave") ? "-1" : AppServer.json("s", -1);
		}
		if (call.equals("createChatRoom.jsp")) {
			return create(me, p);
		} else if (call.equals("searchChatRoom.jsp") || call.equals("searchChatRoomByArea.jsp")) {
			String code = p.get("code");
			List<Room> found = new ArrayList<Room>();
			for (Room room : rooms.values()) {
				if (room.oid == AppServer.toInt(p.get("oid"))
						&& (AppServer.isBlank(code) || code.equals(room.code1) || code.equals(room.code2))) {
					found.add(room);
				}
			}
			JsonObject answer = list(server, found, p);
			answer.addProperty("myqueenroom", queenRoomOf(me.id));
			return answer.toString();
		} else if (call.equals("getHistory.jsp")) {
			List<Room> found = new ArrayList<Room>();
			List<Long> joined = history.get(me.id);
			for (int i = joined == null ? -1 : joined.size() - 1; i >= 0; i--) {
				Room room = rooms.get(joined.get(i));
				if (room != null && room.oid == AppServer.toInt(p.get("oid"))) {
					found.add(room);
				}
			}
			return list(server, found, p).toString();
		} else if (call.equals("joinChatRoom.jsp")) {
			Room room = rooms.get(AppServer.toLong(p.get("roomId")));
			if (room == null) {
				return AppServer.json("s", -1);
			}
			join(me.id, room);
			JsonObject answer = new JsonObject();
			answer.addProperty("s", 1);
			answer.add("roomDate", json(server, room, p));
			answer.addProperty("address", "");
			return answer.toString();
		} else if (call.equals("leaveChatRoom.jsp") || call.equals("leave.jsp")) {
			return leave(me.id) ? "1" : "0";
		} else if (call.equals("getAllPerson.jsp")) {
			Room room = rooms.get(AppServer.toLong(p.get("roomId")));
			if (room == null) {
				return AppServer.json("s", -1);
			}
			JsonArray in = new JsonArray();
			for (long id : room.members) {
				AppServer.Account a = server.account(id);
				JsonObject m = new JsonObject();
				m.addProperty("id", a.id);
				m.addProperty("name", a.name);
				m.addProperty("logo", a.logo);
				m.addProperty("gender", a.gender);
				in.add(m);
			}
			JsonObject answer = new JsonObject();
			answer.add("in", in);
			answer.add("wait", new JsonArray());
			answer.add("observe", new JsonArray());
			return answer.toString();
		}
		return null;
	}

	/** A new room, its creator in it: the answer is its id; -1 no name, -3 a queen room by a man, -2 a second one. */
	private String create(AppServer.Account me, Map<String, String> p) {
		String name = p.get("name");
		if (AppServer.isBlank(name) || "null".equals(name)) {
			return "-1";
		}
		int oid = AppServer.toInt(p.get("oid"));
		if (oid == QUEEN && me.gender != 2) {
			return "-3";
		}
		if (oid == QUEEN && queenRoomOf(me.id) > 0) {
			return "-2";
		}
		Room room = new Room();
		room.id = nextRoomId++;
		room.oid = oid;
		room.creator = me.id;
		room.name = name;
		room.lat = toDouble(p.get("lat"));
		room.lng = toDouble(p.get("lng"));
		room.code1 = p.get("code1") == null ? "" : p.get("code1");
		room.code2 = p.get("code2") == null ? "" : p.get("code2");
		rooms.put(room.id, room);
		join(me.id, room);
		return String.valueOf(room.id);
	}

	private long queenRoomOf(long account) {
		for (Room room : rooms.values()) {
			if (room.oid == QUEEN && room.creator == account) {
				return room.id;
			}
		}
		return 0;
	}

	private void join(long account, Room room) {
		if (!room.members.contains(account)) {
			leave(account);
			room.members.add(account);
		}
		List<Long> joined = history.get(account);
		if (joined == null) {
			history.put(account, joined = new ArrayList<Long>());
		}
		joined.remove(room.id);
		joined.add(room.id);
	}

	private boolean leave(long account) {
		for (Room room : rooms.values()) {
			if (room.members.remove(account)) {
				return true;
			}
		}
		return false;
	}

	/** A list answer: "s" 1 and the rooms, nearest to the asker's place first. */
	private JsonObject list(AppServer server, List<Room> found, Map<String, String> p) {
		final double lat = toDouble(p.get("lat"));
		final double lng = toDouble(p.get("lng"));
		List<Room> sorted = new ArrayList<Room>(found);
		sorted.sort((x, y) -> Double.compare(distance(x, lat, lng), distance(y, lat, lng)));
		JsonArray data = new JsonArray();
		for (Room room : sorted) {
			data.add(json(server, room, p));
		}
		JsonObject answer = new JsonObject();
		answer.addProperty("s", 1);
		answer.add("data", data);
		return answer;
	}

	/** A room as ChatRoom reads it: name, id, place, code, counts and its members' logos. */
	private static JsonObject json(AppServer server, Room room, Map<String, String> p) {
		JsonObject r = new JsonObject();
		r.addProperty("id", room.id);
		r.addProperty("name", room.name);
		r.addProperty("lat", room.lat);
		r.addProperty("lng", room.lng);
		r.addProperty("code", room.code1);
		r.addProperty("num", room.members.size());
		int men = 0;
		JsonArray logos = new JsonArray();
		for (long id : room.members) {
			AppServer.Account a = server.account(id);
			men += a.gender == 1 ? 1 : 0;
			JsonObject logo = new JsonObject();
			logo.addProperty("logo", a.logo == null ? "" : a.logo);
			logo.addProperty("gender", a.gender);
			logos.add(logo);
		}
		r.addProperty("malenum", men);
		r.addProperty("femalenum", room.members.size() - men);
		r.add("logos", logos);
		r.addProperty("distance", distance(room, toDouble(p.get("lat")), toDouble(p.get("lng"))));
		return r;
	}

	/** The distance in metres between a room and a place (on a sphere). */
	private static double distance(Room room, double lat, double lng) {
		double dLat = Math.toRadians(room.lat - lat);
		double dLng = Math.toRadians(room.lng - lng);
		double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat))
				* Math.cos(Math.toRadians(room.lat)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(h)));
	}

	private static double toDouble(String s) {
		try {
			return Double.parseDouble(s);
		} catch (RuntimeException e) {
			return 0;
		}
	}
}
