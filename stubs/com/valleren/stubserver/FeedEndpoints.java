// Part of the stand-in for the app's server (see AppServer): the shout feed. Shouts that the app
// sends (with the pictures it uploaded before) are kept and listed back, to whom their share range
// lets see them, with their comments, praises and visitors; a person's page keeps its visitors too.
package com.valleren.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Shouts, comments, praises and visits, in memory. */
public class FeedEndpoints implements AppServer.Endpoints {
	/** Share ranges (toSeeType): friends less a black list, everyone, the sender only, a white list. */
	static final int SEE_FRIENDS = 1;
	static final int SEE_SELF = 3;
	static final int SEE_LISTED = 4;
	/** The app type of a person's page, whose visitors the contact details list. */
	private static final long PERSON_PAGE = 20001;
	/** The app type that O's AnythingEndpoints keeps the visitors of. */
	private static final long ANYTHING_VISITS = 20003;
	private static final int PAGE = 21;

	private static FeedEndpoints current;

	private final Map<Long, Shout> shouts = new LinkedHashMap<Long, Shout>();
	/** Comments by "appType/appId", oldest first. */
	private final Map<String, List<JsonObject>> comments = new HashMap<String, List<JsonObject>>();
	/** Praises by "appType/appId": the accounts that praise it, in order. */
	private final Map<String, Set<Long>> praises = new HashMap<String, Set<Long>>();
	/** Visits by "appType/appId": visitor to the times of its visits. */
	private final Map<String, Map<Long, List<Long>>> visits = new HashMap<String, Map<Long, List<Long>>>();
	/** Applications to see limited shouts (agree 1), oldest first. */
	private final List<Apply> applies = new ArrayList<Apply>();
	/** Viewers a shout's sender let in: "shout/viewer". */
	private final Set<String> approved = new LinkedHashSet<String>();
	private long nextShout = 1;
	private long nextComment = 1;

	static final class Shout {
		long id;
		long sender;
		String content;
		String address;
		double lat;
		double lng;
		long mType;
		long appType;
		String images;
		int fileType;
		long fileTime;
		int toSeeType;
		String toSeeIds;
		int agree;
		int isShare;
		String extJson;
		long created;
		boolean deleted;
	}

	/** An application to see a limited shout; rt is its answer as ApplyRecordAdapter shows it (0 none yet). */
	static final class Apply {
		long shout;
		long viewer;
		long time;
		int rt;
	}

	FeedEndpoints() {
		current = this;
	}

	/** The contents of the shouts that an account sent and has not deleted, newest first. */
	public static List<String> shoutsOf(long accountId) {
		List<String> found = new ArrayList<String>();
		FeedEndpoints part = current;
		if (part != null) {
			synchronized (part) {
				for (Shout s : part.shouts.values()) {
					if (s.sender == accountId && !s.deleted) {
						found.add(0, s.content);
					}
				}
			}
		}
		return found;
	}

	/** A shout as the running stand-in keeps it, as the app reads it (seen by its sender), or null. */
	public static String shout(long accountId, String content) {
		FeedEndpoints part = current;
		if (part != null) {
			synchronized (part) {
				for (Shout s : part.shouts.values()) {
					if (s.sender == accountId && content.equals(s.content)) {
						return part.toJson(null, s, accountId).toString();
					}
				}
			}
		}
		return null;
	}

	/** The comments of a shout, as JSON, oldest first. */
	public static List<String> commentsOf(long shoutId) {
		List<String> found = new ArrayList<String>();
		FeedEndpoints part = current;
		if (part != null) {
			synchronized (part) {
				Shout s = part.shouts.get(shoutId);
				List<JsonObject> list = s == null ? null : part.comments.get(s.appType + "/" + shoutId);
				if (list != null) {
					for (JsonObject c : list) {
						found.add(c.toString());
					}
				}
			}
		}
		return found;
	}

	/** The accounts that praise a shout. */
	public static Set<Long> praisesOf(long shoutId) {
		FeedEndpoints part = current;
		Set<Long> found = new LinkedHashSet<Long>();
		if (part != null) {
			synchronized (part) {
				Shout s = part.shouts.get(shoutId);
				Set<Long> set = s == null ? null : part.praises.get(s.appType + "/" + shoutId);
				if (set != null) {
					found.addAll(set);
				}
			}
		}
		return found;
	}

	/** The accounts that asked to see a limited shout, and whether its sender let each in ("id" or "id let in"). */
	public static List<String> applicationsTo(long shoutId) {
		List<String> found = new ArrayList<String>();
		FeedEndpoints part = current;
		if (part != null) {
			synchronized (part) {
				for (Apply a : part.applies) {
					if (a.shout == shoutId) {
						found.add(a.viewer + (part.approved.contains(shoutId + "/" + a.viewer) ? " let in" : ""));
					}
				}
			}
		}
		return found;
	}

	@Override
	public synchronized String answer(AppServer server, String path, Map<String, String> p, Long account) {
		if (!path.startsWith("/api/")) {
			return null;
		}
		String call = path.substring("/api/".length());
		if (call.equals("app/uploadFile.jsp")) {
			// A shout's picture, uploaded before the shout (ShoutSender); the answer is the path it
			// is served under, which the shout then carries (a bare number is a refusal).
			long uploader = AppServer.toLong(p.get("accountId"));
			return p.get("file") == null || !server.inSession(uploader) ? "-1" : p.get("file");
		}
		if (call.equals("app/getAppVisitorList.jsp") && AppServer.toLong(p.get("appType")) == ANYTHING_VISITS) {
			return null;
		}
		if (call.equals("app/getCommentList.jsp") && !comments.containsKey(p.get("appType") + "/" + p.get("appId"))
				&& !shouts.containsKey(AppServer.toLong(p.get("appId")))) {
			// Comments of other parts' items (the happy plot's) are theirs to list.
			return null;
		}
		AppServer.Account me = account == null ? null : server.account(account);
		switch (call) {
		case "mutual/mShout/sendMShout.jsp":
			return me == null ? "-1" : send(me, p);
		case "mutual/mShout/getMShoutList.jsp":
			return me == null ? "[]" : list(server, me, p);
		case "mutual/mShout/getPersonMShoutListAndNum.jsp":
			return me == null ? AppServer.json("s", -9) : personList(server, me, p);
		case "mutual/mShout/getMShout.jsp":
			return getShout(server, me == null ? server.account(AppServer.toLong(p.get("accountId"))) : me, p);
		case "mutual/mShout/deleteMShout.jsp":
			return me == null ? "-1" : delete(me, p);
		case "mutual/mShout/visitMShout.jsp":
			return me == null ? "-1" : visitShout(me, p);
		case "mutual/mShout/replyMShout.jsp":
			return me == null ? "-1" : reply(server, me, p);
		case "app/getCommentList.jsp":
			return me == null ? AppServer.json("s", -9) : commentList(me, p);
		case "app/deleteComment.jsp":
			return me == null ? "-1" : deleteComment(me, p);
		case "app/setPraise.jsp":
			return me == null ? "-9" : praise(me, p);
		case "app/getPraiseList.jsp":
			return me == null ? AppServer.json("s", -9) : praiseList(server, p);
		case "app/getAppVisitorList.jsp":
			return visitorList(server, me, p);
		case "app/deleteAppVisitor.jsp":
			return me == null ? "-1" : deleteVisitor(me, p);
		case "mutual/mShout/sendMShoutApply.jsp":
			return me == null ? "-1" : apply(me, p);
		case "mutual/mShout/getAgreeLogList.jsp":
			return me == null ? "-1" : applications(server, me, p);
		case "mutual/mShout/replyMShoutApply.jsp":
			return me == null ? "-1" : answerApply(me, p);
		default:
			return null;
		}
	}

	// ---- shouts ----

	/**
	 * Keeps a shout (ShoutApi.sendMShout, as ShoutSender sends it): the text, the pictures'
	 * uploaded paths (filePath), the place, the app (appType) and office (mType), the share range
	 * (toSeeType, toSeeIds) and whether a viewer has to ask first (agree). The answer is its id
	 * (ShoutSender reads the whole answer as the id), or -1 for an empty shout.
	 */
	private String send(AppServer.Account me, Map<String, String> p) {
		if (AppServer.isBlank(p.get("content"))) {
			return "-1";
		}
		Shout s = new Shout();
		s.id = nextShout++;
		s.sender = me.id;
		s.content = p.get("content");
		s.address = p.get("address") == null ? "" : p.get("address");
		s.lat = toDouble(p.get("lat"));
		s.lng = toDouble(p.get("lng"));
		s.mType = AppServer.toLong(p.get("mType"));
		s.appType = AppServer.toLong(p.get("appType"));
		s.images = p.get("filePath") == null ? "" : p.get("filePath");
		s.fileType = AppServer.toInt(p.get("fileType"));
		s.fileTime = AppServer.toLong(p.get("fileTime"));
		s.toSeeType = AppServer.toInt(p.get("toSeeType"));
		s.toSeeIds = p.get("toSeeIds") == null ? "" : p.get("toSeeIds");
		s.agree = AppServer.toInt(p.get("agree"));
		s.isShare = AppServer.toInt(p.get("isShare"));
		s.extJson = p.get("extJson");
		s.created = System.currentTimeMillis();
		shouts.put(s.id, s);
		return String.valueOf(s.id);
	}

	/**
	 * Whether the viewer may see the shout: its sender always, others unless the two's settings
	 * keep it from them (ContactEndpoints.keepsShoutsFrom), as its share range says.
	 */
	static boolean canSee(Shout s, long viewer) {
		if (s.deleted) {
			return false;
		}
		if (s.sender == viewer) {
			return true;
		}
		if (ContactEndpoints.keepsShoutsFrom(s.sender, viewer, s.appType)) {
			return false;
		}
		Set<String> listed = new LinkedHashSet<String>();
		for (String id : s.toSeeIds.split(",")) {
			listed.add(id.trim());
		}
		switch (s.toSeeType) {
		case SEE_SELF:
			return false;
		case SEE_LISTED:
			return listed.contains(String.valueOf(viewer));
		case SEE_FRIENDS:
			return ContactEndpoints.areFriends(s.sender, viewer) && !listed.contains(String.valueOf(viewer));
		default:
			return true;
		}
	}

	/**
	 * The feed (ShoutApi.getMShoutList): the shouts of the office (mType) and app (appType, -1 all)
	 * that the viewer may see, filtered by the sender's gender (gender 1 or 2) and a keyword,
	 * newest first (newFlag 1) or most commented and praised first (2), a page of num before
	 * latestMShoutId; a bare JSON array, as ShoutNextPageCallback reads it.
	 */
	private String list(AppServer server, AppServer.Account me, Map<String, String> p) {
		long mType = AppServer.toLong(p.get("mType"));
		long appType = AppServer.toLong(p.get("appType"));
		int gender = AppServer.toInt(p.get("gender"));
		String keyword = p.get("keyword") == null ? "" : p.get("keyword").trim();
		long before = AppServer.toLong(p.get("latestMShoutId"));
		List<Shout> found = new ArrayList<Shout>();
		for (Shout s : shouts.values()) {
			AppServer.Account sender = server.account(s.sender);
			if (canSee(s, me.id) && sender != null && (mType <= 0 || s.mType == mType)
					&& (appType <= 0 || s.appType == appType) && (gender <= 0 || sender.gender == gender)
					&& (keyword.isEmpty() || s.content.contains(keyword)) && (before <= 0 || s.id < before)) {
				found.add(s);
			}
		}
		if (AppServer.toInt(p.get("newFlag")) == 2) {
			found.sort((a, b) -> weight(b) != weight(a) ? weight(b) - weight(a) : Long.compare(b.id, a.id));
		} else {
			found.sort((a, b) -> Long.compare(b.id, a.id));
		}
		return page(server, me, found, p, toDouble(p.get("lat")), toDouble(p.get("lng"))).toString();
	}

	private int weight(Shout s) {
		List<JsonObject> c = comments.get(s.appType + "/" + s.id);
		Set<Long> pr = praises.get(s.appType + "/" + s.id);
		return (c == null ? 0 : c.size()) + (pr == null ? 0 : pr.size());
	}

	private JsonArray page(AppServer server, AppServer.Account me, List<Shout> found, Map<String, String> p,
			double lat, double lng) {
		int num = p.containsKey("num") ? AppServer.toInt(p.get("num")) : PAGE;
		JsonArray list = new JsonArray();
		for (Shout s : found) {
			if (num > 0 && list.size() >= num) {
				break;
			}
			JsonObject o = toJson(server, s, me.id);
			if (lat != 0 || lng != 0) {
				o.addProperty("distance", distanceKm(lat, lng, s.lat, s.lng));
			}
			list.add(o);
		}
		return list;
	}

	/**
	 * A person's shouts (ShoutApi.getPersonShoutListAndNum): those of showAccountId that the viewer
	 * may see, newest first, as {"data": [...], "realNum": how many there are}.
	 */
	private String personList(AppServer server, AppServer.Account me, Map<String, String> p) {
		long person = AppServer.toLong(p.get("showAccountId"));
		long before = AppServer.toLong(p.get("latestMShoutId"));
		List<Shout> found = new ArrayList<Shout>();
		int all = 0;
		for (Shout s : shouts.values()) {
			if (s.sender == person && canSee(s, me.id)) {
				all++;
				if (before <= 0 || s.id < before) {
					found.add(s);
				}
			}
		}
		found.sort((a, b) -> Long.compare(b.id, a.id));
		JsonObject answer = new JsonObject();
		answer.addProperty("s", 1);
		answer.add("data", page(server, me, found, p, toDouble(p.get("lat")), toDouble(p.get("lng"))));
		answer.addProperty("realNum", all);
		return answer.toString();
	}

	/** One shout by id (ReplyShout's detail by mShoutId), or s -1 when it is gone or not the viewer's to see. */
	private String getShout(AppServer server, AppServer.Account me, Map<String, String> p) {
		Shout s = shouts.get(AppServer.toLong(p.get("mShoutId")));
		if (me == null || s == null || !canSee(s, me.id)) {
			return AppServer.json("s", -1);
		}
		return toJson(server, s, me.id).toString();
	}

	/** Deletes the viewer's own shout; 1, or -1 for a shout that is not its own. */
	private String delete(AppServer.Account me, Map<String, String> p) {
		Shout s = shouts.get(AppServer.toLong(p.get("mShoutId")));
		if (s == null || s.deleted || s.sender != me.id) {
			return "-1";
		}
		s.deleted = true;
		return "1";
	}

	/** The shout as MShout reads it, seen by the viewer (agreeFlag: it may open it without asking). */
	private JsonObject toJson(AppServer server, Shout s, long viewer) {
		AppServer.Account sender = server == null ? null : server.account(s.sender);
		JsonObject o = new JsonObject();
		o.addProperty("mShoutId", s.id);
		o.addProperty("senderAccid", s.sender);
		if (sender != null) {
			o.addProperty("senderName", sender.name);
			o.addProperty("senderLogo", sender.logo == null ? "" : sender.logo);
			o.addProperty("senderGender", sender.gender);
			o.addProperty("senderAge", ContactEndpoints.age(sender.birthday));
		}
		o.addProperty("content", s.content);
		o.addProperty("newContent", s.content);
		o.addProperty("date", s.created);
		o.addProperty("mShoutAdd", s.address);
		o.addProperty("lat", s.lat);
		o.addProperty("lng", s.lng);
		o.addProperty("mType", s.mType);
		o.addProperty("organizationId", -s.mType);
		o.addProperty("appType", s.appType);
		o.addProperty("extFileType", s.fileType);
		o.addProperty("fileTime", s.fileTime);
		o.addProperty("mShoutImg", s.images);
		o.addProperty("smallMShoutImg", s.images);
		o.addProperty("toSeeType", s.toSeeType);
		o.addProperty("toSeeIds", s.sender == viewer ? s.toSeeIds : "");
		o.addProperty("agree", s.agree);
		o.addProperty("agreeFlag", s.agree == 0 || s.sender == viewer || approved.contains(s.id + "/" + viewer) ? 1 : 0);
		o.addProperty("canComment", 1);
		List<JsonObject> c = comments.get(s.appType + "/" + s.id);
		o.addProperty("commentCount", c == null ? 0 : c.size());
		JsonArray pr = new JsonArray();
		Set<Long> praised = praises.get(s.appType + "/" + s.id);
		if (praised != null && server != null) {
			for (long id : praised) {
				pr.add(praiser(server.account(id)));
			}
		}
		o.add("praise", pr);
		return o;
	}

	private static JsonObject praiser(AppServer.Account a) {
		JsonObject o = new JsonObject();
		o.addProperty("aid", a.id);
		o.addProperty("name", a.name);
		o.addProperty("logo", a.logo == null ? "" : a.logo);
		o.addProperty("gender", a.gender);
		return o;
	}

	// ---- limited shouts (agree 1): applications and their answers ----

	/**
	 * A viewer asks to see a limited shout (ShoutAuthorizationApi.sendMShoutApply): kept for its
	 * sender's access records; 0 (sent, waiting), 1 when it is let in already (ShoutListHandler reads
	 * 1 as approved), -4 for a second application within 24 hours (ShoutApplyResultCallback), -1
	 * for no such shout.
	 */
	private String apply(AppServer.Account me, Map<String, String> p) {
		Shout s = shouts.get(AppServer.toLong(p.get("mShoutId")));
		if (s == null || s.agree != 1 || s.sender == me.id || !canSee(s, me.id)) {
			return "-1";
		}
		if (approved.contains(s.id + "/" + me.id)) {
			return "1";
		}
		for (Apply a : applies) {
			if (a.shout == s.id && a.viewer == me.id && System.currentTimeMillis() - a.time < 24 * 3600 * 1000L) {
				return "-4";
			}
		}
		Apply a = new Apply();
		a.shout = s.id;
		a.viewer = me.id;
		a.time = System.currentTimeMillis();
		applies.add(a);
		return "0";
	}

	/** The applications to see an own shout, newest first, as ApplyRecord reads them. */
	private String applications(AppServer server, AppServer.Account me, Map<String, String> p) {
		Shout s = shouts.get(AppServer.toLong(p.get("mShoutId")));
		JsonArray list = new JsonArray();
		if (s == null || s.sender != me.id) {
			return list.toString();
		}
		for (int i = applies.size() - 1; i >= 0; i--) {
			Apply a = applies.get(i);
			AppServer.Account viewer = server.account(a.viewer);
			if (a.shout == s.id && viewer != null) {
				JsonObject r = new JsonObject();
				r.addProperty("appId", s.id);
				r.addProperty("sAccountId", viewer.id);
				r.addProperty("sAccountName", viewer.name);
				r.addProperty("sAccountLogo", viewer.logo == null ? "" : viewer.logo);
				r.addProperty("sAccountGender", viewer.gender);
				r.addProperty("time", a.time);
				r.addProperty("rt", String.valueOf(a.rt));
				r.addProperty("key", s.id + "/" + viewer.id);
				list.add(r);
			}
		}
		return list.toString();
	}

	/**
	 * The sender's answer to an application (type 1-3 let in, 4-6 refuse, 7-9 ignore; this shout,
	 * this app's, all apps'), kept as ApplyRecordAdapter shows it afterwards (AccessRecordHandler's
	 * mapping); a viewer let in opens the shout from then on. 1, or -1 for no such application.
	 */
	private String answerApply(AppServer.Account me, Map<String, String> p) {
		long shout = AppServer.toLong(p.get("mShoutId"));
		long viewer = AppServer.toLong(p.get("targetAccountId"));
		int type = AppServer.toInt(p.get("type"));
		Shout s = shouts.get(shout);
		if (s == null || s.sender != me.id || type < 1 || type > 9) {
			return "-1";
		}
		int[] rt = {4, 1, 1, 5, 2, 2, 6, 3, 3};
		boolean found = false;
		for (Apply a : applies) {
			if (a.shout == shout && a.viewer == viewer && a.rt == 0) {
				a.rt = rt[type - 1];
				found = true;
			}
		}
		if (found && type <= 3) {
			approved.add(shout + "/" + viewer);
		}
		return found ? "1" : "-1";
	}

	// ---- comments ----

	/**
	 * A comment on a shout (ShoutApi.replyMShout): appId is the shout, appType the shout's app type
	 * as the detail sends it, receiverAccountId its sender; targetId/targetUid a comment answered.
	 * The answer is the comment's id, or -1 for a shout the account may not see or an empty text.
	 */
	private String reply(AppServer server, AppServer.Account me, Map<String, String> p) {
		Shout s = shouts.get(AppServer.toLong(p.get("appId")));
		String text = p.get("commentContent");
		if (s == null || !canSee(s, me.id) || AppServer.isBlank(text)) {
			return "-1";
		}
		AppServer.Account receiver = server.account(s.sender);
		JsonObject c = new JsonObject();
		c.addProperty("id", nextComment++);
		c.addProperty("appId", s.id);
		c.addProperty("appType", AppServer.toLong(p.get("appType")));
		c.addProperty("content", text);
		c.addProperty("createTime", System.currentTimeMillis());
		c.addProperty("senderAccid", me.id);
		c.addProperty("senderName", me.name);
		c.addProperty("senderLogo", me.logo == null ? "" : me.logo);
		c.addProperty("senderGender", me.gender);
		c.addProperty("receiverAccid", receiver.id);
		c.addProperty("receiverName", receiver.name);
		AppServer.Account target = null;
		for (JsonObject earlier : commentList(s.appType + "/" + s.id)) {
			if (earlier.get("id").getAsLong() == AppServer.toLong(p.get("targetId"))) {
				target = server.account(earlier.get("senderAccid").getAsLong());
			}
		}
		if (target != null) {
			c.addProperty("tReceiveAccid", target.id);
			c.addProperty("tReceiveName", target.name);
		}
		// The shout's own app type keys its comments, whatever type the caller names.
		commentList(s.appType + "/" + s.id).add(c);
		return c.get("id").getAsString();
	}

	private List<JsonObject> commentList(String key) {
		List<JsonObject> list = comments.get(key);
		if (list == null) {
			list = new ArrayList<JsonObject>();
			comments.put(key, list);
		}
		return list;
	}

	/**
	 * The comments of an item (FeedApi.requestCommentList: appType, appId), newest first, a page
	 * of num older than maxId when it is given; {"data": [...], "count": all}.
	 */
	private String commentList(AppServer.Account me, Map<String, String> p) {
		long appId = AppServer.toLong(p.get("appId"));
		Shout s = shouts.get(appId);
		String key = s != null ? s.appType + "/" + appId : p.get("appType") + "/" + appId;
		if (s != null && !canSee(s, me.id)) {
			return AppServer.json("s", -1);
		}
		List<JsonObject> all = commentList(key);
		long maxId = AppServer.toLong(p.get("maxId"));
		int num = p.containsKey("num") ? AppServer.toInt(p.get("num")) : 20;
		JsonArray data = new JsonArray();
		for (int i = all.size() - 1; i >= 0; i--) {
			JsonObject c = all.get(i);
			if ((maxId <= 0 || c.get("id").getAsLong() < maxId) && (num <= 0 || data.size() < num)) {
				data.add(c);
			}
		}
		JsonObject answer = new JsonObject();
		answer.add("data", data);
		answer.addProperty("count", all.size());
		return answer.toString();
	}

	/** Deletes a comment of the account's own, or any comment on its own shout; 1 or -1. */
	private String deleteComment(AppServer.Account me, Map<String, String> p) {
		long id = AppServer.toLong(p.get("commentId"));
		for (Map.Entry<String, List<JsonObject>> e : comments.entrySet()) {
			for (JsonObject c : e.getValue()) {
				if (c.get("id").getAsLong() == id && (c.get("senderAccid").getAsLong() == me.id
						|| c.get("receiverAccid").getAsLong() == me.id)) {
					e.getValue().remove(c);
					return "1";
				}
			}
		}
		return "-1";
	}

	// ---- praises ----

	/** Praises (status 1) or takes back the praise (-1) of an item; 1, or -2 for a shout that is gone. */
	private String praise(AppServer.Account me, Map<String, String> p) {
		long appId = AppServer.toLong(p.get("appId"));
		Shout s = shouts.get(appId);
		if (s != null && !canSee(s, me.id)) {
			return "-2";
		}
		String key = (s != null ? s.appType : AppServer.toLong(p.get("appType"))) + "/" + appId;
		Set<Long> set = praises.get(key);
		if (set == null) {
			set = new LinkedHashSet<Long>();
			praises.put(key, set);
		}
		if (AppServer.toInt(p.get("status")) == -1) {
			set.remove(me.id);
		} else {
			set.add(me.id);
		}
		return "1";
	}

	/** The accounts that praise an item, as Praise.parsePraise reads them: {"data": [...]}. */
	private String praiseList(AppServer server, Map<String, String> p) {
		long appId = AppServer.toLong(p.get("appId"));
		Shout s = shouts.get(appId);
		Set<Long> set = praises.get((s != null ? s.appType : AppServer.toLong(p.get("appType"))) + "/" + appId);
		JsonArray data = new JsonArray();
		if (set != null) {
			for (long id : set) {
				data.add(praiser(server.account(id)));
			}
		}
		JsonObject answer = new JsonObject();
		answer.add("data", data);
		return answer.toString();
	}

	// ---- visitors ----

	/** A view of a shout from the feed (ShoutApi.visitMShout), kept as a visit of the viewer. */
	private String visitShout(AppServer.Account me, Map<String, String> p) {
		Shout s = shouts.get(AppServer.toLong(p.get("mShoutId")));
		if (s == null || !canSee(s, me.id)) {
			return "-1";
		}
		visit(s.appType + "/" + s.id, s.sender, me.id);
		return "1";
	}

	private void visit(String key, long owner, long visitor) {
		if (owner == visitor) {
			return;
		}
		Map<Long, List<Long>> map = visits.get(key);
		if (map == null) {
			map = new LinkedHashMap<Long, List<Long>>();
			visits.put(key, map);
		}
		List<Long> times = map.remove(visitor);
		if (times == null) {
			times = new ArrayList<Long>();
		}
		times.add(0, System.currentTimeMillis());
		// The latest visitor goes last, and the list is read from the end.
		map.put(visitor, times);
	}

	/**
	 * The visitors of an item (FeedApi.requestAppVisitorList: appType, appId; a person's page is
	 * appType 20001 with the person's id). A call with recordFlag 1 names the viewer (accountId),
	 * whose visit is kept first. The answer holds the latest visitors first, a page of num, with
	 * the number of visitors (n, cn) and of those of today (todayCn), as both of the app's
	 * readers take it.
	 */
	private String visitorList(AppServer server, AppServer.Account me, Map<String, String> p) {
		long appType = AppServer.toLong(p.get("appType"));
		long appId = AppServer.toLong(p.get("appId"));
		long owner = AppServer.toLong(p.get("showAccountId"));
		Shout s = appType == PERSON_PAGE ? null : shouts.get(appId);
		String key = (s != null ? s.appType : appType) + "/" + appId;
		if (s != null) {
			owner = s.sender;
		} else if (appType == PERSON_PAGE) {
			owner = appId;
		}
		long viewer = me != null ? me.id : AppServer.toLong(p.get("accountId"));
		if (AppServer.toInt(p.get("recordFlag")) == 1 && viewer > 0 && server.inSession(viewer)
				&& (s == null || canSee(s, viewer)) && server.account(owner) != null) {
			visit(key, owner, viewer);
		}
		Map<Long, List<Long>> map = visits.get(key);
		List<Long> visitors = map == null ? new ArrayList<Long>() : new ArrayList<Long>(map.keySet());
		int num = p.containsKey("num") ? AppServer.toInt(p.get("num")) : 20;
		int page = Math.max(1, AppServer.toInt(p.get("page")));
		JsonArray data = new JsonArray();
		long dayStart = System.currentTimeMillis() - System.currentTimeMillis() % 86400000L;
		int today = 0;
		for (int i = visitors.size() - 1, n = 0; i >= 0; i--, n++) {
			List<Long> times = map.get(visitors.get(i));
			if (times.get(0) >= dayStart) {
				today++;
			}
			if (num > 0 && (n < (page - 1) * num || n >= page * num)) {
				continue;
			}
			AppServer.Account a = server.account(visitors.get(i));
			JsonObject v = new JsonObject();
			v.addProperty("showAccountId", a.id);
			v.addProperty("name", a.name);
			v.addProperty("logo", a.logo == null ? "" : a.logo);
			v.addProperty("gender", a.gender);
			v.addProperty("age", ContactEndpoints.age(a.birthday));
			JsonArray jar = new JsonArray();
			for (long t : times) {
				jar.add(t);
			}
			v.add("visitJar", jar);
			data.add(v);
		}
		JsonObject answer = new JsonObject();
		answer.addProperty("s", 1);
		answer.addProperty("n", visitors.size());
		answer.addProperty("cn", visitors.size());
		answer.addProperty("todayCn", today);
		answer.add("data", data);
		return answer.toString();
	}

	/** The owner of an item takes a visitor off its list; 1 or -1. */
	private String deleteVisitor(AppServer.Account me, Map<String, String> p) {
		long appType = AppServer.toLong(p.get("appType"));
		long appId = AppServer.toLong(p.get("appId"));
		Shout s = appType == PERSON_PAGE ? null : shouts.get(appId);
		long owner = s != null ? s.sender : appId;
		Map<Long, List<Long>> map = visits.get((s != null ? s.appType : appType) + "/" + appId);
		if (owner != me.id || map == null || map.remove(AppServer.toLong(p.get("showAccountId"))) == null) {
			return "-1";
		}
		return "1";
	}

	static double toDouble(String s) {
		try {
			return Double.parseDouble(s);
		} catch (RuntimeException e) {
			return 0;
		}
	}

	/** The distance between two points in km (haversine). */
	static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1);
		double dLng = Math.toRadians(lng2 - lng1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
				* Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}
}
