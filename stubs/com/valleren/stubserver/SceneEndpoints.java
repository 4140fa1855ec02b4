// Part of the stand-in for the app's server (see AppServer): the calls of the scene app
// (lx.scene, paths /api/scene/...: a scene's membership, its dynamics with their pictures, votes,
// comments and praises, applications to publish, settings, rankings, profiles and gift figures),
// and, for the scene platform (custom app 61) only, the app centre's two calls that list its
// scenes; all from what the app posted before.
package com.valleren.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The scene app's server in memory. Answers are the app's BaseServerResponse: {"code": "200" (or
 * an error code with msg), "result": ..., "map": {uid: user}} (the users the result names, which
 * the app keeps).
 */
public class SceneEndpoints implements AppServer.Endpoints {
	private static final String PREFIX = "/api/scene/";
	/** The scene platform: the custom app whose apps are the scenes (ScCreateActivity's app type). */
	static final int PLATFORM = 61;
	/** A created scene's app type (the cAppType its entry names): from here on. */
	private static final int FIRST_SCENE_APP = 6100001;
	/** Dynamic types: 4 a vote. */
	private static final int VOTE = 4;

	static class Scene {
		int sceneId;
		int appType;
		long uid;
		String ownerMobile;
		String title;
		String logo;
		String info;
		int publishLimit;
		int contentLimit;
		double lat;
		double lon;
		long created;
	}

	/** An account's membership of a scene: its application (checkStatus 1 applied, 2 approved) and settings. */
	static class Member {
		long uid;
		int checkStatus;
		String checkReason;
		String stateName;
		final Map<String, Integer> settings = new LinkedHashMap<String, Integer>();
		long joined;
	}

	static class Dynamic {
		long id;
		int sceneId;
		long uid;
		int dynamicType;
		String content;
		String text;
		String address;
		int unlockGoodsNum;
		long unlockGoodsId;
		double lat;
		double lon;
		JsonObject vote;
		/** Each voter's choice. */
		final Map<Long, Integer> votes = new LinkedHashMap<Long, Integer>();
		/** Who praised it, with when. */
		final Map<Long, Long> praises = new LinkedHashMap<Long, Long>();
		final List<Comment> comments = new ArrayList<Comment>();
		final Set<Long> reportedBy = new LinkedHashSet<Long>();
		long created;
		long updated;
	}

	static class Comment {
		long id;
		long dynamicId;
		long uid;
		long replyUid;
		String content;
		String audio;
		long created;
	}

	private final List<Scene> scenes = new ArrayList<Scene>();
	/** Members by scene id, then account. */
	private final Map<Integer, Map<Long, Member>> members = new HashMap<Integer, Map<Long, Member>>();
	private final List<Dynamic> dynamics = new ArrayList<Dynamic>();
	private int nextScene = 1;
	private long nextDynamic = 1;
	private long nextComment = 1;
	private long clock;

	/** The part as the running server holds it, for tests that check what the app posted. */
	private static SceneEndpoints current;

	public SceneEndpoints() {
		current = this;
	}

	/** The app type of the scene with this title, or 0. */
	public static synchronized int sceneAppOf(String title) {
		for (Scene s : current.scenes) {
			if (s.title.equals(title)) {
				return s.appType;
			}
		}
		return 0;
	}

	/** The scene of id 1 (the one whose publish button also offers a vote): its title and its owner's mobile, or null. */
	public static synchronized String[] sceneOne() {
		Scene s = current.byId(1);
		return s == null ? null : new String[] { s.title, s.ownerMobile };
	}

	/** The text of each dynamic of the scene of this app type, newest first. */
	public static synchronized List<String> textsOf(int appType) {
		List<String> out = new ArrayList<String>();
		Scene s = current.byApp(appType);
		for (Dynamic d : current.ofScene(s == null ? -1 : s.sceneId)) {
			out.add(d.text);
		}
		return out;
	}

	/** The dynamic of the scene of this app type that has this text, or null. */
	private Dynamic find(int appType, String text) {
		Scene s = byApp(appType);
		for (Dynamic d : ofScene(s == null ? -1 : s.sceneId)) {
			if (text.equals(d.text) || (d.vote != null && d.vote.has("voteTitle") && text.equals(d.vote.get("voteTitle").getAsString()))) {
				return d;
			}
		}
		return null;
	}

	/** The content (JSON) the app posted with the dynamic of this text, or null. */
	public static synchronized String contentOf(int appType, String text) {
		Dynamic d = current.find(appType, text);
		return d == null ? null : d.content;
	}

	/** How many praise the dynamic of this text. */
	public static synchronized int praisesOf(int appType, String text) {
		Dynamic d = current.find(appType, text);
		return d == null ? 0 : d.praises.size();
	}

	/** The comments on the dynamic of this text, oldest first. */
	public static synchronized List<String> commentsOf(int appType, String text) {
		List<String> out = new ArrayList<String>();
		Dynamic d = current.find(appType, text);
		if (d != null) {
			for (Comment c : d.comments) {
				out.add(c.content);
			}
		}
		return out;
	}

	/** The application state of an account in the scene of this app type (0 none, 1 applied, 2 approved). */
	public static synchronized int checkStatusOf(int appType, long uid) {
		Scene s = current.byApp(appType);
		Member m = s == null ? null : current.members(s.sceneId).get(uid);
		return m == null ? 0 : m.checkStatus;
	}

	/** A setting as the app saved it for an account in the scene of this app type, or null. */
	public static synchronized Integer settingOf(int appType, long uid, String name) {
		Scene s = current.byApp(appType);
		Member m = s == null ? null : current.members(s.sceneId).get(uid);
		return m == null ? null : m.settings.get(name);
	}

	@Override
	public synchronized String answer(AppServer server, String path, Map<String, String> p, Long account) {
		if (path.startsWith("/api/appmanagement/") && AppServer.toLong(p.get("appId")) == PLATFORM) {
			return platform(path.substring("/api/appmanagement/".length()), p);
		}
		if (!path.startsWith(PREFIX)) {
			return null;
		}
		String call = path.substring(PREFIX.length());
		if (call.equals("upload")) {
			// FileUtil.uploadFile names its uploader by accountId; the answer is the path the file
			// is served under (a bare -1 refuses).
			return p.get("file") == null || !server.inSession(AppServer.toLong(p.get("accountId"))) ? "-1" : p.get("file");
		}
		AppServer.Account me = account == null ? null : server.account(account);
		if (me == null) {
			return fail("-9", "请先登录");
		}
		if (call.equals("app/info")) {
			return appInfo(server, me, AppServer.toInt(p.get("appType")));
		} else if (call.equals("create")) {
			return create(server, me, p);
		} else if (call.equals("notification/count")) {
			return ok(server, 0, new JsonObject());
		} else if (call.equals("batch")) {
			return batch(server, me, p);
		}
		// The time-ordered comment list names the dynamic only (ScDynamicDetailFragment.loadComments): its scene's.
		Dynamic named = p.containsKey("sceneId") ? null : dynamic(AppServer.toLong(p.get("dynamicId")));
		Scene scene = byId(named != null ? named.sceneId : AppServer.toInt(p.get("sceneId")));
		if (scene == null) {
			return fail("404", "情景不存在");
		}
		return inScene(server, me, scene, call, p);
	}

	private String inScene(AppServer server, AppServer.Account me, Scene scene, String call, Map<String, String> p) {
		switch (call) {
		case "apply/post":
			return apply(server, me, scene, p);
		case "apply/check":
			return check(server, me, scene, p);
		case "settings/save":
			return saveSettings(server, me, scene, p);
		case "settings/publishLimit":
			return publishLimit(server, me, scene, p);
		case "dynamic/post":
			return post(server, me, scene, p);
		case "dynamic/newest":
			return dynamics(server, me, ofScene(scene.sceneId), p);
		case "dynamic/followed":
			// The scene has no follow of its own: nobody is followed, so no dynamic is theirs.
			return dynamics(server, me, new ArrayList<Dynamic>(), p);
		case "dynamic/user":
			return dynamics(server, me, byUser(scene, AppServer.toLong(p.get("uid"))), p);
		case "vote/mine":
			return dynamics(server, me, votes(scene, me.id, true), p);
		case "vote/others":
			return dynamics(server, me, votes(scene, me.id, false), p);
		case "recommend/list":
			return dynamics(server, me, recommended(scene), p);
		case "ranking/list":
			return ranking(server, scene, p);
		case "goods/list":
			// The scene sells no goods of its own (the host's gift screens sell gifts).
			return ok(server, new JsonArray(), new JsonObject());
		case "gift/list":
		case "gift/history":
			// Gifts go through the host's gift screen, whose call names the receiver only (no dynamic
			// or scene): no gift is the scene's.
			return ok(server, new JsonArray(), new JsonObject());
		case "gift/count":
			return ok(server, 0, new JsonObject());
		case "focus/list":
			return ok(server, new JsonArray(), new JsonObject());
		case "profile/summary":
		case "profile/page":
			return profile(server, scene, AppServer.toLong(p.get("uid")));
		case "profile/baseInfo":
			return server.account(AppServer.toLong(p.get("uid"))) == null ? fail("404", "用户不存在")
					: ok(server, user(server.account(AppServer.toLong(p.get("uid")))), new JsonObject());
		case "profile/searchList":
		case "profile/relation":
			// Cards and follows: the scene has neither of its own.
			return ok(server, new JsonArray(), new JsonObject());
		case "profile/stateName":
			member(scene, me.id).stateName = p.get("stateName");
			return profile(server, scene, me.id);
		case "cost":
		case "user/statistics":
			return ok(server, 0, new JsonObject());
		case "focus/count":
			return ok(server, 0, new JsonObject());
		case "comment/count":
			return ok(server, commentsBy(scene, AppServer.toLong(p.get("uid"))), new JsonObject());
		case "card/types":
		case "card/search":
			return ok(server, new JsonArray(), new JsonObject());
		}
		Dynamic d = dynamic(AppServer.toLong(p.containsKey("dynamicId") ? p.get("dynamicId") : p.get("id")));
		if (d == null || d.sceneId != scene.sceneId) {
			return fail("404", "动态不存在");
		}
		switch (call) {
		case "dynamic/detail":
			return ok(server, dynamicJson(d, me.id), users(server, d.uid));
		case "dynamic/delete":
			if (d.uid != me.id) {
				return fail("403", "只能删除自己的动态");
			}
			dynamics.remove(d);
			return ok(server, dynamicJson(d, me.id), new JsonObject());
		case "dynamic/praise":
			if (d.praises.containsKey(me.id)) {
				d.praises.remove(me.id);
			} else {
				d.praises.put(me.id, now());
			}
			return ok(server, dynamicJson(d, me.id), users(server, d.uid));
		case "dynamic/praise/list":
			return praises(server, d, p);
		case "dynamic/report":
			d.reportedBy.add(me.id);
			return ok(server, dynamicJson(d, me.id), new JsonObject());
		case "vote/cast":
			return cast(server, me, d, AppServer.toInt(p.get("voteIndex")));
		case "vote/append":
			if (d.uid != me.id || d.dynamicType != VOTE) {
				return fail("403", "只能补充自己的投票");
			}
			d.text = p.get("text");
			d.content = p.get("content");
			d.updated = now();
			return ok(server, dynamicJson(d, me.id), users(server, d.uid));
		case "comment/post":
			return comment(server, me, d, p);
		case "comment/delete":
			return deleteComment(server, me, d, AppServer.toLong(p.get("commentId")));
		case "comment/list":
		case "comment/ordered":
		case "comment/preview":
			return comments(server, d, p, false);
		case "comment/hot":
			return comments(server, d, p, true);
		}
		return null;
	}

	// ---- answers ----

	private static String ok(AppServer server, Object result, JsonObject users) {
		JsonObject o = new JsonObject();
		o.addProperty("code", "200");
		o.addProperty("msg", "");
		o.addProperty("time", System.currentTimeMillis());
		if (result instanceof JsonElement) {
			o.add("result", (JsonElement) result);
		} else if (result instanceof Number) {
			o.addProperty("result", (Number) result);
		}
		o.add("map", users);
		return o.toString();
	}

	private static String fail(String code, String msg) {
		JsonObject o = new JsonObject();
		o.addProperty("code", code);
		o.addProperty("msg", msg);
		return o.toString();
	}

	/** The users by id, as the app's User reads them. */
	private static JsonObject users(AppServer server, long... ids) {
		JsonObject map = new JsonObject();
		for (long id : ids) {
			addUser(server, map, id);
		}
		return map;
	}

	private static void addUser(AppServer server, JsonObject map, long id) {
		AppServer.Account a = server.account(id);
		if (a == null || map.has(String.valueOf(id))) {
			return;
		}
		map.add(String.valueOf(id), user(a));
	}

	private static JsonObject user(AppServer.Account a) {
		JsonObject u = new JsonObject();
		u.addProperty("uid", a.id);
		u.addProperty("nickname", a.name);
		u.addProperty("gender", a.gender);
		u.addProperty("avatarUrl", a.logo == null ? "" : a.logo);
		return u;
	}

	private long now() {
		// Strictly increasing, so "newer than" pages and orders never tie.
		clock = Math.max(clock + 1, System.currentTimeMillis());
		return clock;
	}

	// ---- scenes and memberships ----

	private Scene byId(int sceneId) {
		for (Scene s : scenes) {
			if (s.sceneId == sceneId) {
				return s;
			}
		}
		return null;
	}

	private Scene byApp(int appType) {
		for (Scene s : scenes) {
			if (s.appType == appType) {
				return s;
			}
		}
		return null;
	}

	private Map<Long, Member> members(int sceneId) {
		Map<Long, Member> m = members.get(sceneId);
		if (m == null) {
			m = new LinkedHashMap<Long, Member>();
			members.put(sceneId, m);
		}
		return m;
	}

	/** The account's membership; an account that opens a scene becomes a member (no application yet). */
	private Member member(Scene scene, long uid) {
		Map<Long, Member> all = members(scene.sceneId);
		Member m = all.get(uid);
		if (m == null) {
			m = new Member();
			m.uid = uid;
			m.joined = now();
			for (String name : new String[] { "soundGift", "soundComment", "soundReply", "pushComment",
					"pushDynamic", "pushVote", "pushFocus" }) {
				m.settings.put(name, 1);
			}
			all.put(uid, m);
		}
		return m;
	}

	private static JsonObject sceneJson(Scene s) {
		JsonObject o = new JsonObject();
		o.addProperty("sceneId", s.sceneId);
		o.addProperty("appType", s.appType);
		o.addProperty("uid", s.uid);
		o.addProperty("title", s.title);
		o.addProperty("logo", s.logo);
		o.addProperty("info", s.info);
		o.addProperty("publishLimit", s.publishLimit);
		o.addProperty("contentLimit", s.contentLimit);
		o.addProperty("lat", s.lat);
		o.addProperty("lon", s.lon);
		o.addProperty("created", s.created);
		o.addProperty("isAdmin", false);
		return o;
	}

	/** The membership as the app's SceneUser reads it, with its scene. */
	private JsonObject sceneUser(Scene s, Member m) {
		JsonObject o = new JsonObject();
		o.addProperty("checkStatus", s.uid == m.uid ? 2 : m.checkStatus);
		o.add("sceneDto", sceneJson(s));
		o.addProperty("stateName", m.stateName);
		for (Map.Entry<String, Integer> e : m.settings.entrySet()) {
			o.addProperty(e.getKey(), e.getValue());
		}
		return o;
	}

	/** The account's membership of the scene that the app type names (ScIndexActivity). */
	private String appInfo(AppServer server, AppServer.Account me, int appType) {
		Scene s = byApp(appType);
		if (s == null) {
			return fail("404", "该情景不存在");
		}
		return ok(server, sceneUser(s, member(s, me.id)), users(server, me.id, s.uid));
	}

	/** A new scene (ScCreateActivity): a name and a picture are needed; its creator owns it. */
	private String create(AppServer server, AppServer.Account me, Map<String, String> p) {
		if (AppServer.isBlank(p.get("title")) || AppServer.isBlank(p.get("logo"))) {
			return fail("400", "请填写情景名称并选择图片");
		}
		for (Scene s : scenes) {
			if (s.title.equals(p.get("title").trim())) {
				return fail("409", "已有同名的情景");
			}
		}
		Scene s = new Scene();
		s.sceneId = nextScene++;
		s.appType = FIRST_SCENE_APP + s.sceneId - 1;
		s.uid = me.id;
		s.ownerMobile = me.mobile;
		s.title = p.get("title").trim();
		s.logo = p.get("logo");
		s.info = p.get("info") == null ? "" : p.get("info");
		s.publishLimit = AppServer.toInt(p.get("publishLimit"));
		s.contentLimit = AppServer.toInt(p.get("contentLimit"));
		s.lat = toDouble(p.get("lat"));
		s.lon = toDouble(p.get("lon"));
		s.created = now();
		scenes.add(s);
		member(s, me.id).checkStatus = 2;
		return ok(server, sceneJson(s), users(server, me.id));
	}

	/** An application to publish in the scene; its owner is told (notification 50008). */
	private String apply(AppServer server, AppServer.Account me, Scene s, Map<String, String> p) {
		Member m = member(s, me.id);
		if (s.uid == me.id || m.checkStatus == 2) {
			return fail("409", "你已经可以在这里发布了");
		}
		if (AppServer.isBlank(p.get("checkReason"))) {
			return fail("400", "申请理由不能为空");
		}
		m.checkStatus = 1;
		m.checkReason = p.get("checkReason");
		JsonObject desc = new JsonObject();
		desc.addProperty("openUrl", "lianxi://jiadao/notification");
		desc.addProperty("businessType", 50008);
		desc.addProperty("sceneId", s.sceneId);
		desc.addProperty("needDetach", 2);
		notify(server, s, me, s.uid, me.name + "申请加入" + s.title + "：" + m.checkReason, desc);
		return ok(server, sceneUser(s, m), users(server, me.id));
	}

	/**
	 * The owner approves an application: the applicant may publish now. No notice goes: the app
	 * never fetches the membership it keeps again, so none would let it publish (README, the scene app).
	 */
	private String check(AppServer server, AppServer.Account me, Scene s, Map<String, String> p) {
		if (s.uid != me.id) {
			return fail("403", "只有情景的创建者可以审核");
		}
		Member m = members(s.sceneId).get(AppServer.toLong(p.get("uid")));
		if (m == null || m.checkStatus != 1) {
			return fail("404", "没有待审核的申请");
		}
		m.checkStatus = 2;
		return ok(server, sceneUser(s, m), users(server, m.uid));
	}

	private String saveSettings(AppServer server, AppServer.Account me, Scene s, Map<String, String> p) {
		Member m = member(s, me.id);
		for (String name : new ArrayList<String>(m.settings.keySet())) {
			if (p.containsKey(name)) {
				m.settings.put(name, AppServer.toInt(p.get(name)));
			}
		}
		return ok(server, sceneUser(s, m), users(server, me.id));
	}

	/** The owner's switch of who may publish (ScSettingFragment: 3 approved applicants, 4 the owner). */
	private String publishLimit(AppServer server, AppServer.Account me, Scene s, Map<String, String> p) {
		if (s.uid != me.id) {
			return fail("403", "只有情景的创建者可以设置");
		}
		s.publishLimit = AppServer.toInt(p.get("publishLimit"));
		return ok(server, sceneUser(s, member(s, me.id)), users(server, me.id));
	}

	/** A notification to one account, as MessageHandler reads it (kept, and told to the detach receivers). */
	private static void notify(AppServer server, Scene s, AppServer.Account from, long to, String content, JsonObject desc) {
		JsonObject n = new JsonObject();
		n.addProperty("id", (int) (System.nanoTime() & 0x3fffffff));
		n.addProperty("type", 1361000 + (desc.get("businessType").getAsInt() % 1000));
		n.addProperty("appType", s.appType);
		n.addProperty("sAccountId", from.id);
		n.addProperty("sAccountName", from.name);
		n.addProperty("sAccountLogo", from.logo == null ? "" : from.logo);
		n.addProperty("sAccountGender", from.gender);
		n.addProperty("senderId", from.id);
		n.addProperty("content", content);
		n.addProperty("createTime", System.currentTimeMillis());
		n.addProperty("organizationId", -3);
		n.addProperty("sysType", PLATFORM);
		n.addProperty("subType", s.appType);
		n.addProperty("jsonDesc", desc.toString());
		server.xmpp.push(to, "tixasns:iq:newnotification", n.toString());
	}

	// ---- dynamics ----

	private Dynamic dynamic(long id) {
		for (Dynamic d : dynamics) {
			if (d.id == id) {
				return d;
			}
		}
		return null;
	}

	/** The scene's dynamics, newest first. */
	private List<Dynamic> ofScene(int sceneId) {
		List<Dynamic> out = new ArrayList<Dynamic>();
		for (Dynamic d : dynamics) {
			if (d.sceneId == sceneId) {
				out.add(d);
			}
		}
		Collections.sort(out, new Comparator<Dynamic>() {
			@Override
			public int compare(Dynamic a, Dynamic b) {
				return Long.compare(b.created, a.created);
			}
		});
		return out;
	}

	private List<Dynamic> byUser(Scene s, long uid) {
		List<Dynamic> out = new ArrayList<Dynamic>();
		for (Dynamic d : ofScene(s.sceneId)) {
			if (d.uid == uid) {
				out.add(d);
			}
		}
		return out;
	}

	private List<Dynamic> votes(Scene s, long uid, boolean mine) {
		List<Dynamic> out = new ArrayList<Dynamic>();
		for (Dynamic d : ofScene(s.sceneId)) {
			if (d.dynamicType == VOTE && (d.uid == uid) == mine) {
				out.add(d);
			}
		}
		return out;
	}

	/** The scene's praised dynamics, the most praised first. */
	private List<Dynamic> recommended(Scene s) {
		List<Dynamic> out = new ArrayList<Dynamic>();
		for (Dynamic d : ofScene(s.sceneId)) {
			if (!d.praises.isEmpty()) {
				out.add(d);
			}
		}
		Collections.sort(out, new Comparator<Dynamic>() {
			@Override
			public int compare(Dynamic a, Dynamic b) {
				return Integer.compare(b.praises.size(), a.praises.size());
			}
		});
		return out;
	}

	/** A page of dynamics: by pageNum/pageSize, or those older than lastTime when it is given. */
	private String dynamics(AppServer server, AppServer.Account me, List<Dynamic> list, Map<String, String> p) {
		long lastTime = AppServer.toLong(p.get("lastTime"));
		int size = Math.max(1, p.containsKey("pageSize") ? AppServer.toInt(p.get("pageSize")) : 24);
		int page = Math.max(1, AppServer.toInt(p.get("pageNum")));
		List<Dynamic> from = new ArrayList<Dynamic>();
		for (Dynamic d : list) {
			if (lastTime <= 0 || d.created < lastTime) {
				from.add(d);
			}
		}
		int start = lastTime > 0 ? 0 : (page - 1) * size;
		JsonArray result = new JsonArray();
		JsonObject users = new JsonObject();
		for (int i = start; i < from.size() && i < start + size; i++) {
			result.add(dynamicJson(from.get(i), me.id));
			addUser(server, users, from.get(i).uid);
		}
		return ok(server, result, users);
	}

	/** A dynamic as the app's ScDynamic reads it, seen by the account viewer. */
	private JsonObject dynamicJson(Dynamic d, long viewer) {
		JsonObject o = new JsonObject();
		o.addProperty("dynamicId", d.id);
		o.addProperty("uid", d.uid);
		o.addProperty("content", d.content);
		o.addProperty("text", d.text);
		o.addProperty("address", d.address);
		o.addProperty("dynamicType", d.dynamicType);
		o.addProperty("unlockGoodsNum", d.unlockGoodsNum);
		o.addProperty("unlockGoodsId", d.unlockGoodsId);
		o.addProperty("praiseNum", d.praises.size());
		o.addProperty("isPraised", d.praises.containsKey(viewer));
		JsonArray praised = new JsonArray();
		for (Long uid : d.praises.keySet()) {
			praised.add(uid);
		}
		o.add("praiseList", praised);
		o.addProperty("commentNum", d.comments.size());
		o.addProperty("goodsNum", 0);
		o.addProperty("status", 1);
		o.addProperty("visitType", 1);
		o.addProperty("created", d.created);
		o.addProperty("updated", d.updated);
		o.addProperty("lat", d.lat);
		o.addProperty("lon", d.lon);
		if (d.vote != null) {
			JsonObject vote = d.vote.deepCopy();
			JsonArray items = vote.has("list") && vote.get("list").isJsonArray() ? vote.getAsJsonArray("list") : new JsonArray();
			for (int i = 0; i < items.size(); i++) {
				int count = 0;
				for (Integer chosen : d.votes.values()) {
					count += chosen == i ? 1 : 0;
				}
				items.get(i).getAsJsonObject().addProperty("count", count);
			}
			Integer mine = d.votes.get(viewer);
			vote.addProperty("voteStatus", mine == null ? 0 : 1);
			vote.addProperty("voteIndex", mine == null ? 0 : mine);
			o.add("vote", vote);
		}
		return o;
	}

	/**
	 * A new dynamic (ScDynamicRequest; a vote carries its vote). Publishing needs the scene's
	 * permission (SceneUser.hasPublishPermission): the owner, anyone under limit 0, an approved
	 * applicant under limits 3 and 4; limits 1 and 2 (VIP, certified) are not given here.
	 */
	private String post(AppServer server, AppServer.Account me, Scene s, Map<String, String> p) {
		Member m = member(s, me.id);
		boolean may = s.uid == me.id || s.publishLimit == 0
				|| ((s.publishLimit == 3 || s.publishLimit == 4) && m.checkStatus == 2);
		if (!may) {
			return fail("403", "你还没有在这个情景发布的权限");
		}
		Dynamic d = new Dynamic();
		d.dynamicType = AppServer.toInt(p.get("dynamicType"));
		d.text = p.get("text") == null ? "" : p.get("text");
		d.content = p.get("content");
		if (d.dynamicType == VOTE) {
			try {
				d.vote = JsonParser.parseString(p.get("vote")).getAsJsonObject();
			} catch (RuntimeException e) {
				d.vote = null;
			}
			if (d.vote == null || !d.vote.has("list") || d.vote.getAsJsonArray("list").size() < 2) {
				return fail("400", "投票至少要有两个选项");
			}
		} else if (AppServer.isBlank(d.text) && AppServer.isBlank(d.content)) {
			return fail("400", "动态不能为空");
		}
		d.id = nextDynamic++;
		d.sceneId = s.sceneId;
		d.uid = me.id;
		d.address = p.get("address");
		d.unlockGoodsNum = AppServer.toInt(p.get("unlockGoodsNum"));
		d.unlockGoodsId = AppServer.toLong(p.get("unlockGoodsId"));
		d.lat = toDouble(p.get("lat"));
		d.lon = toDouble(p.get("lon"));
		d.created = now();
		d.updated = d.created;
		dynamics.add(d);
		return ok(server, dynamicJson(d, me.id), users(server, me.id));
	}

	/** A vote on a vote dynamic: once per account. */
	private String cast(AppServer server, AppServer.Account me, Dynamic d, int index) {
		if (d.vote == null) {
			return fail("400", "这不是投票");
		}
		if (d.votes.containsKey(me.id)) {
			return fail("409", "你已经投过票了");
		}
		if (index < 0 || index >= d.vote.getAsJsonArray("list").size()) {
			return fail("400", "没有这个选项");
		}
		d.votes.put(me.id, index);
		return ok(server, dynamicJson(d, me.id), users(server, d.uid));
	}

	private String praises(AppServer server, Dynamic d, Map<String, String> p) {
		long lastTime = AppServer.toLong(p.get("lastTime"));
		List<Map.Entry<Long, Long>> all = new ArrayList<Map.Entry<Long, Long>>(d.praises.entrySet());
		Collections.reverse(all);
		JsonArray result = new JsonArray();
		JsonObject users = new JsonObject();
		int size = Math.max(1, p.containsKey("pageSize") ? AppServer.toInt(p.get("pageSize")) : 24);
		for (Map.Entry<Long, Long> e : all) {
			if ((lastTime <= 0 || e.getValue() < lastTime) && result.size() < size) {
				JsonObject o = new JsonObject();
				o.addProperty("uid", e.getKey());
				o.addProperty("created", e.getValue());
				result.add(o);
				addUser(server, users, e.getKey());
			}
		}
		return ok(server, result, users);
	}

	// ---- comments ----

	private JsonObject commentJson(Comment c) {
		JsonObject o = new JsonObject();
		o.addProperty("commentId", c.id);
		o.addProperty("dynamicId", c.dynamicId);
		o.addProperty("uid", c.uid);
		o.addProperty("replyUid", c.replyUid);
		o.addProperty("content", c.content);
		o.addProperty("audio", c.audio);
		o.addProperty("contentType", AppServer.isBlank(c.audio) ? 0 : 1);
		o.addProperty("created", c.created);
		return o;
	}

	private String comment(AppServer server, AppServer.Account me, Dynamic d, Map<String, String> p) {
		if (AppServer.isBlank(p.get("content")) && AppServer.isBlank(p.get("audio"))) {
			return fail("400", "评论不能为空");
		}
		Comment c = new Comment();
		c.id = nextComment++;
		c.dynamicId = d.id;
		c.uid = me.id;
		c.replyUid = AppServer.toLong(p.get("replyUid"));
		c.content = p.get("content") == null ? "" : p.get("content");
		c.audio = p.get("audio");
		c.created = now();
		d.comments.add(c);
		JsonObject result = new JsonObject();
		result.add("comment", commentJson(c));
		result.add("dynamic", dynamicJson(d, me.id));
		return ok(server, result, users(server, me.id, d.uid, c.replyUid));
	}

	private String deleteComment(AppServer server, AppServer.Account me, Dynamic d, long commentId) {
		for (Comment c : d.comments) {
			if (c.id == commentId) {
				if (c.uid != me.id && d.uid != me.id) {
					return fail("403", "只能删除自己的评论");
				}
				d.comments.remove(c);
				return ok(server, dynamicJson(d, me.id), new JsonObject());
			}
		}
		return fail("404", "评论不存在");
	}

	/** The dynamic's comments, newest first (hot: none is praised, so none is hot); a page or older than lastTime. */
	private String comments(AppServer server, Dynamic d, Map<String, String> p, boolean hot) {
		JsonArray result = new JsonArray();
		JsonObject users = new JsonObject();
		if (!hot) {
			long lastTime = AppServer.toLong(p.get("lastTime"));
			int size = Math.max(1, p.containsKey("pageSize") ? AppServer.toInt(p.get("pageSize")) : 10);
			int page = Math.max(1, AppServer.toInt(p.get("pageNum")));
			List<Comment> all = new ArrayList<Comment>();
			for (int i = d.comments.size() - 1; i >= 0; i--) {
				if (lastTime <= 0 || d.comments.get(i).created < lastTime) {
					all.add(d.comments.get(i));
				}
			}
			int start = lastTime > 0 ? 0 : (page - 1) * size;
			for (int i = start; i < all.size() && i < start + size; i++) {
				result.add(commentJson(all.get(i)));
				addUser(server, users, all.get(i).uid);
				addUser(server, users, all.get(i).replyUid);
			}
		}
		return ok(server, result, users);
	}

	private int commentsBy(Scene s, long uid) {
		int n = 0;
		for (Dynamic d : ofScene(s.sceneId)) {
			for (Comment c : d.comments) {
				n += c.uid == uid ? 1 : 0;
			}
		}
		return n;
	}

	// ---- rankings and profiles ----

	/**
	 * The scene's members by board (ScRankingView): types 0/1 the gifts they received, 2/3 the gifts
	 * they sent, 4/5 the praises their dynamics received (even: all time, odd: this week). Gifts
	 * go through the host's gift screen, whose call names no scene, so those boards count none.
	 */
	private String ranking(AppServer server, Scene s, Map<String, String> p) {
		final int type = AppServer.toInt(p.get("type"));
		final long since = type % 2 == 1 ? System.currentTimeMillis() - 7L * 24 * 3600 * 1000 : 0;
		List<Member> all = new ArrayList<Member>(members(s.sceneId).values());
		final Map<Long, Integer> praises = new HashMap<Long, Integer>();
		for (Member m : all) {
			int n = 0;
			for (Dynamic d : byUser(s, m.uid)) {
				for (Long at : d.praises.values()) {
					n += at >= since ? 1 : 0;
				}
			}
			praises.put(m.uid, n);
		}
		Collections.sort(all, new Comparator<Member>() {
			@Override
			public int compare(Member a, Member b) {
				int c = type >= 4 ? Integer.compare(praises.get(b.uid), praises.get(a.uid)) : 0;
				return c != 0 ? c : Long.compare(a.joined, b.joined);
			}
		});
		int size = Math.max(1, p.containsKey("pageSize") ? AppServer.toInt(p.get("pageSize")) : 24);
		int page = Math.max(1, AppServer.toInt(p.get("pageNum")));
		JsonArray result = new JsonArray();
		JsonObject users = new JsonObject();
		for (int i = (page - 1) * size; i < all.size() && i < page * size; i++) {
			Member m = all.get(i);
			JsonObject o = new JsonObject();
			o.addProperty("uid", m.uid);
			o.addProperty("peopleNum", praises.get(m.uid));
			o.addProperty("wealth", 0);
			o.addProperty("goldNum", 0);
			result.add(o);
			addUser(server, users, m.uid);
		}
		return ok(server, result, users);
	}

	/** The member's figures in the scene (ScProfilePage). */
	private String profile(AppServer server, Scene s, long uid) {
		JsonObject o = new JsonObject();
		o.addProperty("count", byUser(s, uid).size());
		o.addProperty("foucsMeCount", 0);
		o.addProperty("mefoucsCount", 0);
		o.addProperty("giftCount", 0);
		o.addProperty("vipCount", 0);
		o.addProperty("sceneTotalCount", members(s.sceneId).size());
		return ok(server, o, users(server, uid));
	}

	/** Several calls in one (the list of {url, param}); the answer lists each call's answer. */
	private String batch(AppServer server, AppServer.Account me, Map<String, String> p) {
		JsonArray calls;
		try {
			calls = JsonParser.parseString(p.get("list")).getAsJsonArray();
		} catch (RuntimeException e) {
			return fail("400", "list");
		}
		JsonArray result = new JsonArray();
		for (JsonElement e : calls) {
			JsonObject call = e.getAsJsonObject();
			String url = call.get("url").getAsString();
			Map<String, String> sub = new HashMap<String, String>();
			if (call.has("param") && call.get("param").isJsonObject()) {
				for (Map.Entry<String, JsonElement> f : call.getAsJsonObject("param").entrySet()) {
					sub.put(f.getKey(), f.getValue().isJsonPrimitive() ? f.getValue().getAsString() : f.getValue().toString());
				}
			}
			String answer = answer(server, url.substring(url.indexOf("/api/")), sub, me.id);
			result.add(answer == null ? new JsonObject() : JsonParser.parseString(answer));
		}
		return ok(server, result, new JsonObject());
	}

	// ---- the scene platform's page (AppCustomListAct of app 61) ----

	/**
	 * getAppInfoById.jsp: the platform's own apps, its head grid (the scene creation screen);
	 * getAppInfoList.jsp: its apps, the scenes created so far, newest first (type 0 all, type 1 a keyword search),
	 * each opened by its entry URI. Both are JSON arrays of apps as LXApp.LXAppManage reads them.
	 */
	private String platform(String call, Map<String, String> p) {
		JsonArray apps = new JsonArray();
		if (call.equals("getAppInfoById.jsp")) {
			JsonObject create = app(PLATFORM * 100 + 1, "创建情景", "", "选一个名字和图片，建一个情景");
			create.addProperty("className", "com.valleren.lx.scene.ui.ScCreateActivity");
			apps.add(create);
			return apps.toString();
		}
		if (!call.equals("getAppInfoList.jsp")) {
			return null;
		}
		String keyword = p.get("keyword") == null ? "" : p.get("keyword").trim();
		int page = Math.max(1, AppServer.toInt(p.get("page")));
		List<Scene> found = new ArrayList<Scene>();
		List<Scene> newestFirst = new ArrayList<Scene>(scenes);
		Collections.reverse(newestFirst);
		for (Scene s : newestFirst) {
			if (keyword.isEmpty() || s.title.contains(keyword)) {
				found.add(s);
			}
		}
		for (int i = (page - 1) * 15; i < found.size() && i < page * 15; i++) {
			Scene s = found.get(i);
			JsonObject scene = app(s.appType, s.title, "lianxi://capp_61/list?cAppType=" + s.appType, s.info);
			// A scene is added to one's apps and removed like an app (the app centre's calls).
			scene.addProperty("canDel", true);
			apps.add(scene);
		}
		return apps.toString();
	}

	private static JsonObject app(long id, String title, String uri, String des) {
		JsonObject o = new JsonObject();
		o.addProperty("id", id);
		o.addProperty("title", title);
		o.addProperty("type", 1);
		o.addProperty("status", 0);
		o.addProperty("needLogin", true);
		o.addProperty("canDel", false);
		o.addProperty("uriStr", uri);
		o.addProperty("shortDes", des);
		o.addProperty("des", des);
		return o;
	}

	private static double toDouble(String s) {
		try {
			return s == null ? 0 : Double.parseDouble(s.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
