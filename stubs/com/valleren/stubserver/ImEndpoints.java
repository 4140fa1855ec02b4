// Part of the stand-in for the app's server (see AppServer): the calls of instant messages, chat
// groups, the blacklist and chat backgrounds. A message that the app sends is kept and pushed to
// its receivers over XMPP (tixasns:iq:im, as MessageHandler reads it).
package com.valleren.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Messages, groups, blacklists and chat backgrounds, in memory. */
public class ImEndpoints implements AppServer.Endpoints {
	/** The answer of getChatBackground when none is set: the app shows its default. */
	private static final String NO_BACKGROUND = "200";

	private static ImEndpoints current;

	/** Every message sent, in order, as pushed to its receivers. */
	private final List<JsonObject> messages = new ArrayList<JsonObject>();
	/** Each account's blacklist: the accounts whose messages it does not get. */
	private final Map<Long, List<Long>> blacklists = new HashMap<Long, List<Long>>();
	/** Chat groups by id. */
	private final Map<Long, Group> groups = new HashMap<Long, Group>();
	/** Chat backgrounds: "account/mType/s<account>" or ".../g<group>" to an index or a path. */
	private final Map<String, String> backgrounds = new HashMap<String, String>();
	/** The groups each account saved to its contacts (IMConverGroupSettingAct; ChatGroupContactAct lists them). */
	private final Map<Long, List<Long>> savedGroups = new HashMap<Long, List<Long>>();
	private long nextMessageId = 1;
	private long nextGroupId = 1;

	/** A chat group: its name and its members in the order they joined (the creator first). */
	private static final class Group {
		long id;
		long owner;
		String name = "";
		final List<Long> members = new ArrayList<Long>();
		/** The office as the app names it: "organizationId" or "mType" to its value. */
		String officeKey;
		long officeValue;
		/**
		 * The creation's push to the creator: its app keeps the group only from its first ask for it
		 * (the chat that the create answer opens), so the push waits for that answer.
		 */
		Runnable toOwner;
	}

	ImEndpoints() {
		current = this;
	}

	/** The messages that the running stand-in holds from an account, as JSON, oldest first. */
	public static List<String> sentBy(long accountId) {
		List<String> found = new ArrayList<String>();
		ImEndpoints part = current;
		if (part != null) {
			synchronized (part) {
				for (JsonObject m : part.messages) {
					if (m.get("fromAccount").getAsLong() == accountId) {
						found.add(m.toString());
					}
				}
			}
		}
		return found;
	}

	/** The groups of the running stand-in that an account is in, as JSON: id, name, members. */
	public static List<String> groupsOf(long accountId) {
		List<String> found = new ArrayList<String>();
		ImEndpoints part = current;
		if (part != null) {
			synchronized (part) {
				for (Group g : part.groups.values()) {
					if (g.members.contains(accountId)) {
						JsonObject o = new JsonObject();
						o.addProperty("id", g.id);
						o.addProperty("name", g.name);
						JsonArray members = new JsonArray();
						for (long m : g.members) {
							members.add(m);
						}
						o.add("members", members);
						found.add(o.toString());
					}
				}
			}
		}
		return found;
	}

	/** The chat background that an account set for its conversation with another, or null. */
	public static String backgroundOf(long accountId, long showAccountId) {
		ImEndpoints part = current;
		if (part != null) {
			synchronized (part) {
				for (Map.Entry<String, String> e : part.backgrounds.entrySet()) {
					if (e.getKey().startsWith(accountId + "/") && e.getKey().endsWith("/s" + showAccountId)) {
						return e.getValue();
					}
				}
			}
		}
		return null;
	}

	@Override
	public synchronized String answer(AppServer server, String path, Map<String, String> p, Long account) {
		if (path.startsWith("/api/permission/")) {
			return blacklist(server, path.substring("/api/permission/".length()), p, account);
		} else if (path.startsWith("/api/chatGroup/")) {
			return group(server, path.substring("/api/chatGroup/".length()), p, account);
		} else if (path.equals("/api/message/sendIm.jsp")) {
			return sendIm(server, p, account);
		} else if (path.equals("/api/message/imUploadFile.jsp")) {
			// A picture, voice clip or video of a message, uploaded before the message (ImSendTask):
			// the answer is the path it is served under, which the message then carries.
			long uploader = AppServer.toLong(p.get("accountId"));
			return p.get("file") == null || !server.inSession(uploader) ? "-1" : p.get("file");
		} else if (path.equals("/api/message/getChatBackground.jsp")) {
			String set = account == null ? null : backgrounds.get(backgroundKey(account, p));
			return set == null ? NO_BACKGROUND : set;
		} else if (path.equals("/api/message/setChatBackground.jsp")) {
			if (account == null || AppServer.isBlank(p.get("filePath"))) {
				return AppServer.json("s", -1);
			}
			backgrounds.put(backgroundKey(account, p), p.get("filePath"));
			return AppServer.json("s", 1);
		} else if (path.startsWith("/api/message/") && path.endsWith("ChatGroupHistory.jsp") && account != null) {
			return savedGroups(server, path.substring("/api/message/".length()), p, account);
		}
		return null;
	}

	/**
	 * The groups saved to an account's contacts: set (a group it is a member of: 1, else -4),
	 * delete (1), get (each as getChatGroup.jsp answers it, a JSON array, as ChatGroupLoadCallback
	 * reads them; groups it has left are skipped).
	 */
	private String savedGroups(AppServer server, String call, Map<String, String> p, long account) {
		List<Long> saved = savedGroups.get(account);
		if (saved == null) {
			saved = new ArrayList<Long>();
			savedGroups.put(account, saved);
		}
		Long id = AppServer.toLong(p.get("chatGroupId"));
		if (call.equals("setChatGroupHistory.jsp")) {
			Group group = groups.get(id);
			if (group == null || !group.members.contains(account)) {
				return "-4";
			}
			if (!saved.contains(id)) {
				saved.add(id);
			}
			return "1";
		} else if (call.equals("deleteChatGroupHistory.jsp")) {
			saved.remove(id);
			return "1";
		} else if (call.equals("getChatGroupHistory.jsp")) {
			JsonArray list = new JsonArray();
			for (long groupId : saved) {
				Map<String, String> ask = new HashMap<String, String>();
				ask.put("groupId", String.valueOf(groupId));
				String g = group(server, "getChatGroup.jsp", ask, account);
				if (g.startsWith("{")) {
					list.add(JsonParser.parseString(g));
				}
			}
			return list.toString();
		}
		return null;
	}

	/**
	 * The chat group calls: create (the answer is the group's id), the group as ChatGroup reads it,
	 * rename, add members, remove one. Each change is pushed to the members as the system change
	 * (tixasns:iq:syschange) that MessageHandler turns into the group's system message: 501 to who
	 * joins, 502 to who stays, 503 to who is removed.
	 */
	private String group(AppServer server, String call, Map<String, String> p, Long account) {
		AppServer.Account me = account == null ? null : server.account(account);
		Group group = groups.get(AppServer.toLong(p.get("groupId")));
		if (me == null) {
			return "-1";
		}
		if (call.equals("createChatGroup.jsp")) {
			group = new Group();
			group.id = nextGroupId++;
			group.owner = me.id;
			group.name = p.get("name") == null ? "" : p.get("name");
			group.officeKey = p.containsKey("organizationId") ? "organizationId" : "mType";
			group.officeValue = AppServer.toLong(p.get(group.officeKey));
			group.members.add(me.id);
			List<AppServer.Account> joined = accounts(server, p.get("memberUids"), group);
			if (joined.size() < 2) {
				return "-1";
			}
			groups.put(group.id, group);
			pushChange(server, group, 501, me, joined, 1, ids(joined));
			final Group made = group;
			made.toOwner = () -> pushChange(server, made, 501, me, joined, 1, Collections.singletonList(me.id));
			return String.valueOf(group.id);
		}
		if (group == null) {
			return "-3";
		} else if (!group.members.contains(me.id)
				&& !(call.equals("resetMember.jsp") && String.valueOf(me.id).equals(p.get("accountIds")))) {
			// Only members act on a group; a non-member may add itself alone (a scanned group code).
			return "-4";
		}
		if (call.equals("getChatGroup.jsp")) {
			if (me.id == group.owner && group.toOwner != null) {
				server.afterAnswer(group.toOwner);
				group.toOwner = null;
			}
			JsonObject g = new JsonObject();
			g.addProperty("id", group.id);
			g.addProperty("name", group.name);
			AppServer.Account owner = server.account(group.owner);
			g.addProperty("accountId", group.owner);
			// The one who made the group: its owner, who may remove members.
			g.addProperty("senderAccid", owner.id);
			g.addProperty("senderName", owner.name);
			g.addProperty("senderLogo", owner.logo);
			g.addProperty("status", 1);
			JsonArray members = new JsonArray();
			for (long id : group.members) {
				AppServer.Account a = server.account(id);
				JsonObject m = new JsonObject();
				m.addProperty("memberAccid", a.id);
				m.addProperty("memberName", a.name);
				m.addProperty("memberLogo", a.logo);
				m.addProperty("memberGender", a.gender);
				members.add(m);
			}
			g.add("member", members);
			return g.toString();
		} else if (call.equals("updateChatGroup.jsp")) {
			if (AppServer.isBlank(p.get("name"))) {
				return "-1";
			}
			group.name = p.get("name");
			JsonObject change = change(group, 502, me);
			change.addProperty("name", group.name);
			for (long id : group.members) {
				if (id != me.id) {
					push(server, id, change);
				}
			}
			return "1";
		} else if (call.equals("resetMember.jsp")) {
			List<AppServer.Account> joined = accounts(server, p.get("accountIds"), group);
			if (joined.isEmpty()) {
				return "-1";
			}
			List<Long> before = new ArrayList<Long>(group.members);
			before.removeAll(ids(joined));
			pushChange(server, group, 502, me, joined, 1, before);
			// one who adds itself (a scanned group code) joined: changeMember 0, as GroupApi reads it
			pushChange(server, group, 501, me, joined, joined.contains(me) ? 0 : 1, ids(joined));
			return "1";
		} else if (call.equals("deleteMember.jsp")) {
			// accountId names the member who goes (the caller itself when it quits).
			AppServer.Account gone = server.account(AppServer.toLong(p.get("accountId")));
			if (gone == null || !group.members.remove(gone.id)) {
				return "-1";
			}
			List<AppServer.Account> changed = new ArrayList<AppServer.Account>();
			changed.add(gone);
			pushChange(server, group, 502, me, changed, 0, group.members);
			if (gone != me) {
				List<Long> removed = new ArrayList<Long>();
				removed.add(gone.id);
				pushChange(server, group, 503, me, changed, 0, removed);
			}
			return "1";
		}
		return null;
	}

	/** The registered accounts that a comma-separated list names and the group lacks, now added to it. */
	private static List<AppServer.Account> accounts(AppServer server, String list, Group group) {
		List<AppServer.Account> found = new ArrayList<AppServer.Account>();
		for (String id : list == null ? new String[0] : list.split(",")) {
			AppServer.Account a = server.account(AppServer.toLong(id.trim()));
			if (a != null && !group.members.contains(a.id)) {
				group.members.add(a.id);
				found.add(a);
			}
		}
		return found;
	}

	private static List<Long> ids(List<AppServer.Account> accounts) {
		List<Long> ids = new ArrayList<Long>();
		for (AppServer.Account a : accounts) {
			ids.add(a.id);
		}
		return ids;
	}

	private static JsonObject change(Group group, int type, AppServer.Account by) {
		JsonObject change = new JsonObject();
		change.addProperty("sysChangeType", type);
		change.addProperty("groupId", group.id);
		change.addProperty("oppAccId", by.id);
		change.addProperty("oppAccName", by.name);
		change.addProperty("changeTime", System.currentTimeMillis());
		change.addProperty(group.officeKey, group.officeValue);
		return change;
	}

	/** Pushes a member change (who, added or removed) to the given members. */
	private static void pushChange(AppServer server, Group group, int type, AppServer.Account by,
			List<AppServer.Account> changed, int added, List<Long> to) {
		JsonObject change = change(group, type, by);
		change.addProperty("changeMember", added);
		JsonArray data = new JsonArray();
		for (AppServer.Account a : changed) {
			JsonObject d = new JsonObject();
			d.addProperty("accId", a.id);
			d.addProperty("accName", a.name);
			data.add(d);
		}
		change.add("changeData", data);
		for (long id : to) {
			push(server, id, change);
		}
	}

	private static void push(AppServer server, long account, JsonObject change) {
		JsonArray push = new JsonArray();
		push.add(change);
		server.xmpp.push(account, "tixasns:iq:syschange", push.toString());
	}

	/** The blacklist calls (type 0): the list as IMBlackListContactAct reads it, add and remove by ids. */
	private String blacklist(AppServer server, String call, Map<String, String> p, Long account) {
		if (account == null) {
			return AppServer.json("s", -1);
		}
		List<Long> list = blacklists.get(account);
		if (list == null) {
			blacklists.put(account, list = new ArrayList<Long>());
		}
		if (call.equals("getBlackList.jsp")) {
			JsonArray people = new JsonArray();
			for (long id : list) {
				AppServer.Account a = server.account(id);
				JsonObject c = new JsonObject();
				c.addProperty("id", a.id);
				c.addProperty("name", a.name);
				c.addProperty("logo", a.logo == null ? "" : a.logo);
				people.add(c);
			}
			JsonObject data = new JsonObject();
			data.add("promissions", people);
			JsonObject answer = new JsonObject();
			answer.addProperty("s", 1);
			answer.add("data", data);
			return answer.toString();
		}
		boolean add = call.equals("addBlackUser.jsp");
		if (!add && !call.equals("removeBlackUser.jsp")) {
			return null;
		}
		int changed = 0;
		for (String id : p.get("ids") == null ? new String[0] : p.get("ids").split(",")) {
			AppServer.Account a = server.account(AppServer.toLong(id.trim()));
			if (a == null || a.id == account) {
				continue;
			}
			if (add && !list.contains(a.id)) {
				list.add(a.id);
				changed++;
			} else if (!add && list.remove(a.id)) {
				changed++;
			}
		}
		return changed > 0 ? AppServer.json("s", 1) : AppServer.json("s", -1, "msg", "没有可更改的联系人");
	}

	private boolean blacklisted(long account, long sender) {
		List<Long> list = blacklists.get(account);
		return list != null && list.contains(sender);
	}

	private static String backgroundKey(long account, Map<String, String> p) {
		String target = p.containsKey("groupId") ? "g" + p.get("groupId") : "s" + p.get("showAccountId");
		return account + "/" + p.get("mType") + "/" + target;
	}

	/**
	 * Keeps a message and pushes it to its receiver; answers its id, or (as ImSendTask reads
	 * them) -1 for a message that can't be sent.
	 */
	private String sendIm(AppServer server, Map<String, String> p, Long account) {
		AppServer.Account from = account == null ? null : server.account(account);
		Group group = groups.get(AppServer.toLong(p.get("groupId")));
		List<Long> receivers = new ArrayList<Long>();
		if (p.containsKey("groupId")) {
			if (group == null) {
				return "-3";
			} else if (from == null || !group.members.contains(from.id)) {
				return "-4";
			}
			receivers.addAll(group.members);
			receivers.remove(from.id);
		} else if (p.containsKey("roomId")) {
			List<Long> members = ChatRoomEndpoints.membersOf(AppServer.toLong(p.get("roomId")));
			if (members == null) {
				return "-3";
			} else if (from == null || !members.contains(from.id)) {
				return "-4";
			}
			receivers.addAll(members);
			receivers.remove(from.id);
		} else {
			long to = AppServer.toLong(p.get("receiverAccountId"));
			AppServer.Account receiver = to > 0 ? server.account(to) : null;
			if (from == null || receiver == null || receiver == from) {
				return "-1";
			}
			receivers.add(receiver.id);
		}
		JsonObject m = new JsonObject();
		m.addProperty("id", nextMessageId++);
		m.addProperty("fromAccount", from.id);
		m.addProperty("fromAccountName", from.name);
		m.addProperty("fromAccountLogo", from.logo);
		m.addProperty("fromAccountGender", from.gender);
		if (group != null) {
			m.addProperty("groupId", group.id);
			m.addProperty("groupName", group.name);
		} else if (p.containsKey("roomId")) {
			m.addProperty("roomId", AppServer.toLong(p.get("roomId")));
		} else {
			m.addProperty("toAccount", receivers.get(0));
		}
		// what the sender sent, and no key for what it did not (a JSON null reads as the text "null")
		if (p.get("content") != null) {
			m.addProperty("msg", p.get("content"));
		}
		m.addProperty("fileType", AppServer.toInt(p.get("fileType")));
		m.addProperty("fileTime", AppServer.toLong(p.get("fileTime")));
		if (p.get("filePath") != null) {
			m.addProperty("filePath", p.get("filePath"));
		}
		m.addProperty("createTime", System.currentTimeMillis());
		try {
			// A shared page (fileType 6) carries its cards as a JSON array, handed on as it came.
			JsonElement page = p.get("pageJson") == null ? null : JsonParser.parseString(p.get("pageJson"));
			if (page != null && page.isJsonArray()) {
				m.add("pageJson", page);
			}
		} catch (JsonParseException e) {
			// not a list of cards: the message goes without them
		}
		if (p.containsKey("organizationId")) {
			m.addProperty("organizationId", AppServer.toLong(p.get("organizationId")));
		} else {
			m.addProperty("mType", AppServer.toLong(p.get("mType")));
		}
		messages.add(m);
		JsonArray push = new JsonArray();
		push.add(m);
		for (long receiver : receivers) {
			// One who blacklisted the sender does not get the message; the sender is not told.
			if (!blacklisted(receiver, from.id)) {
				server.xmpp.push(receiver, "tixasns:iq:im", push.toString());
			}
		}
		return m.get("id").getAsString();
	}
}
