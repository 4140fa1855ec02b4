// Part of the stand-in for the app's server (see AppServer): the calls of instant messages, chat
// groups, the blacklist and chat backgrounds. A message that the app sends is kept and pushed to
// its receivers over XMPP (tixasns:iq:im, as MessageHandler reads it).
package com.valleren.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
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
	/** Chat backgrounds: "account/mType/s<account>" or ".../g<group>" to an index or a path. */
	private final Map<String, String> backgrounds = new HashMap<String, String>();
	private long nextMessageId = 1;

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

	@Override
	public synchronized String answer(AppServer server, String path, Map<String, String> p, Long account) {
		if (path.equals("/api/message/sendIm.jsp")) {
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
		}
		return null;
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
		long to = AppServer.toLong(p.get("receiverAccountId"));
		AppServer.Account receiver = to > 0 ? server.account(to) : null;
		if (from == null || receiver == null || receiver == from) {
			return "-1";
		}
		JsonObject m = new JsonObject();
		m.addProperty("id", nextMessageId++);
		m.addProperty("fromAccount", from.id);
		m.addProperty("fromAccountName", from.name);
		m.addProperty("fromAccountLogo", from.logo);
		m.addProperty("fromAccountGender", from.gender);
		m.addProperty("toAccount", receiver.id);
		m.addProperty("msg", p.get("content"));
		m.addProperty("fileType", AppServer.toInt(p.get("fileType")));
		m.addProperty("fileTime", AppServer.toLong(p.get("fileTime")));
		m.addProperty("filePath", p.get("filePath"));
		m.addProperty("createTime", System.currentTimeMillis());
		if (p.containsKey("organizationId")) {
			m.addProperty("organizationId", AppServer.toLong(p.get("organizationId")));
		} else {
			m.addProperty("mType", AppServer.toLong(p.get("mType")));
		}
		messages.add(m);
		JsonArray push = new JsonArray();
		push.add(m);
		server.xmpp.push(receiver.id, "tixasns:iq:im", push.toString());
		return m.get("id").getAsString();
	}
}
