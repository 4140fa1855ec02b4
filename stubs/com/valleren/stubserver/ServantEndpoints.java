// Part of the stand-in for the app's server (see AppServer): the calls of the servant app
// (lx.servant, paths /lianxi-servant/...: its token, declarations, master-servant requests and
// relationships, tasks, daily tasks, topic tasks, personal pages, impressions, visits, hiding and
// uploads), all from what the app posted before. Every call but the token and the upload posts an
// ApiParam as JSON ({command, param, accountId, apiCode, accessToken}); each answer is
// {errorCode ("1" ok), errorMsg, systemTime, result}.
package com.valleren.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/** The servant app's server in memory. Women (gender 2) are masters, men servants. */
public class ServantEndpoints implements AppServer.Endpoints {
	private static final String PREFIX = "/lianxi-servant";
	private static final long DAY = 24 * 60 * 60 * 1000L;
	/** A relationship lasts this long from its start (or its renewal). */
	private static final long TERM = 7 * DAY;
	/** How many servants a master may have. */
	private static final int MAX_SERVANTS = 2;

	/** A request between a master and a servant: an application (servant to master) or an invitation. */
	static class Request {
		long id, from, to, time;
		boolean invitation;
		/** 0 asked, 1 agreed, 2 refused. */
		int status;
		JsonElement content;
	}

	static class Relationship {
		/** valid: its end; the app reads validTime as the term from createTime. */
		long id, master, servant, created, valid;
		int score, finishedTasks;
		boolean ended;
		/** Who asked to renew it (0 none). */
		long renewalBy;
	}

	/** A task a master (or a servant) gives; each receiver has its own record. */
	static class Task {
		long id, from, created;
		JsonObject fields;
		final Map<Long, long[]> records = new LinkedHashMap<Long, long[]>(); // receiver -> {recordId, status}
	}

	static class Topic {
		long id, uid, time;
		int answerType;
		boolean fawn;
		JsonElement content;
		final List<Answer> answers = new ArrayList<Answer>();
	}

	static class Answer {
		long id, uid, time;
		int score, status;
		JsonElement content;
		final List<JsonObject> replies = new ArrayList<JsonObject>();
	}

	private final Map<String, Long> tokens = new HashMap<String, Long>();
	/** The user briefs the accounts gave with their token. */
	private final Map<Long, JsonObject> users = new HashMap<Long, JsonObject>();
	private final Map<Long, JsonObject> declarations = new HashMap<Long, JsonObject>();
	private final Set<Long> hidden = new HashSet<Long>();
	private final List<Request> requests = new ArrayList<Request>();
	private final List<Relationship> relationships = new ArrayList<Relationship>();
	private final List<Task> tasks = new ArrayList<Task>();
	private final List<Topic> topics = new ArrayList<Topic>();
	/** Visited account to its visitors (visitor, time), latest last. */
	private final Map<Long, List<long[]>> visits = new HashMap<Long, List<long[]>>();
	/** Account to impression id to how often it was given. */
	private final Map<Long, Map<Integer, Integer>> impressions = new HashMap<Long, Map<Integer, Integer>>();
	/** Account to daily task type to {finishNum, finishTime, received}; reset each day. */
	private final Map<Long, Map<Integer, long[]>> daily = new HashMap<Long, Map<Integer, long[]>>();
	private long nextId = 1;

	@Override
	public String answer(AppServer server, String path, Map<String, String> p, Long account) {
		if (!path.startsWith(PREFIX + "/")) {
			return null;
		}
		String call = path.substring(PREFIX.length());
		if (call.equals("/upload")) {
			String url = p.get("file");
			if (url == null) {
				return fail("400", "没有文件");
			}
			JsonObject file = new JsonObject();
			file.addProperty("url", url);
			file.addProperty("id", url);
			return ok(file);
		}
		JsonObject in = p.get("json") == null ? new JsonObject() : JsonParser.parseString(p.get("json")).getAsJsonObject();
		JsonObject param = in.has("param") && in.get("param").isJsonObject() ? in.getAsJsonObject("param") : new JsonObject();
		if (call.equals("/token")) {
			return token(server, in, param);
		}
		if (!call.equals("/api")) {
			return null;
		}
		Long me = caller(in);
		if (me == null) {
			return fail("401", "未登录");
		}
		int command = in.has("command") ? in.get("command").getAsInt() : 0;
		switch (command) {
		case 10001003:
			return detail(server, me, num(param, "toUid"));
		case 10001008:
		case 10001009:
			if (command == 10001009) { // hide from everybody; 10001008 shows again
				hidden.add(me);
			} else {
				hidden.remove(me);
			}
			return ok(null);
		case 10001010:
			return visitors(server, num(param, "toUid"), (int) num(param, "pageNum"), (int) num(param, "pageSize"));
		case 10001020: // the declared tags and age group
			if (!param.has("interestAgeType") || !param.has("interestLableTypes")) {
				return fail("400", "未选标签");
			}
			declarations.put(me, param);
			return ok(null);
		case 10001021: { // a declaration of one's own words, shown as the signature
			String words = str(param, "declaration").trim();
			if (words.isEmpty() || words.length() > 35) {
				return fail("400", "宣言为空或太长");
			}
			users.get(me).addProperty("signature", words);
			return ok(null);
		}
		case 10001100:
			return participants(server, me);
		case 10001102:
			return request(server, me, num(param, "masterUid"), false, param.get("requestContent"));
		case 10001103: {
			JsonObject info = new JsonObject();
			info.add("msg", param.get("info"));
			return request(server, me, num(param, "servantUid"), true, info);
		}
		case 10001104:
		case 10001105:
			return answerRequest(server, me, num(param, "relationshipRequestId"), true);
		case 10001106:
		case 10001113:
			return answerRequest(server, me, num(param, "relationshipRequestId"), false);
		case 10001107:
			return candidates(server, me, (int) num(param, "type"));
		case 10001108:
			return dismiss(me, num(param, "msRelationshipId"), (int) num(param, "score"));
		case 10001109:
			return renew(me, num(param, "msRelationshipId"));
		case 10001110:
		case 10001111:
			return answerRenewal(me, num(param, "msRenewalId"), command == 10001110);
		case 10001303:
			return impress(me, num(param, "toUid"), (int) num(param, "tagId"));
		case 10001305: {
			Map<Integer, Integer> mine = impressions.get(me);
			if (mine == null || mine.remove((int) num(param, "tagId")) == null) {
				return fail("404", "没有这个印象");
			}
			return ok(null);
		}
		case 10001306:
			return impressionsOf(num(param, "toUid"));
		case 10002000:
			return myTasks(server, me);
		case 10002001:
			return publishTask(me, param);
		case 10002002:
		case 10002003:
			return answerTask(me, num(param, "msTaskRecordId"), command == 10002002);
		case 10002005: {
			JsonObject res = new JsonObject();
			res.add("taskDefaultContent", strings("一起吃饭", "一起看电影", "陪我逛街"));
			res.addProperty("timestamp", 1);
			return ok(res);
		}
		case 10002020:
			return dailyTasks(me, gender(server, me));
		case 10002021:
			return pickUp(server, me, param);
		case 10002022: {
			JsonObject res = new JsonObject();
			res.add("pleaseToMasterContent", strings("主人早安", "主人辛苦了", "主人今天真美"));
			res.addProperty("timestamp", System.currentTimeMillis());
			return ok(res);
		}
		case 10002040:
		case 10002050:
			return postTopic(server, me, param, command == 10002050);
		case 10002041:
			return answerTopic(server, me, param);
		case 10002042:
		case 10002043:
		case 10002046:
		case 10002048:
		case 10002049:
			return changeTopic(server, me, command, param);
		case 10002044: {
			Answer answer = answer(num(param, "topicAnswerId"));
			if (answer == null) {
				return fail("10002", "话题已删除");
			}
			return ok(topicResult(server, topicOf(answer), answer, 0));
		}
		case 10002047: {
			JsonObject res = new JsonObject();
			res.add("masterQuestions", templates("你最近在忙什么?", "给我唱首歌吧"));
			res.add("servantQuestions", templates("主人今天过得好吗?", "主人喜欢什么花?"));
			res.addProperty("timestamp", 1);
			return ok(res);
		}
		case 10002051:
			return topicList(server, me, (int) num(param, "pageNum"), (int) num(param, "pageSize"));
		default:
			return fail("404", "未知的接口 " + command);
		}
	}

	// ---- token and users ----

	private String token(AppServer server, JsonObject in, JsonObject param) {
		Map<String, String> session = new HashMap<String, String>();
		session.put("apiCode", str(in, "apiCode"));
		Long id = server.sessionOf(session);
		if (id == null || id.longValue() != num(in, "accountId")) {
			return fail("401", "未登录");
		}
		JsonObject user = users.getOrDefault(id, new JsonObject()); // keeps the signature (10001021)
		user.addProperty("uid", id);
		user.addProperty("nickname", str(param, "nickname"));
		user.addProperty("avatarUrl", str(param, "avatarUrl"));
		user.addProperty("gender", (int) num(param, "gender"));
		user.addProperty("age", (int) num(param, "age"));
		users.put(id, user);
		String token = UUID.randomUUID().toString();
		tokens.put(token, id);
		JsonObject result = new JsonObject();
		result.addProperty("accessToken", token);
		result.addProperty("urlPrefix", "");
		result.add("userBrief", user(server, id));
		return ok(result);
	}

	private Long caller(JsonObject in) {
		Long id = tokens.get(str(in, "accessToken"));
		return id != null && id.longValue() == num(in, "accountId") ? id : null;
	}

	private JsonObject user(AppServer server, long uid) {
		JsonObject user = users.get(uid);
		if (user == null) {
			user = new JsonObject();
			AppServer.Account account = server.account(uid);
			user.addProperty("uid", uid);
			user.addProperty("nickname", account == null ? "" : account.name);
			user.addProperty("gender", account == null ? 0 : account.gender);
			user.addProperty("age", 0);
		}
		JsonObject copy = user.deepCopy();
		Relationship r = relationshipOf(uid);
		copy.addProperty("msRelationshipId", r == null ? 0 : r.id);
		return copy;
	}

	private int gender(AppServer server, long uid) {
		return (int) num(user(server, uid), "gender");
	}

	// ---- requests and relationships ----

	private String request(AppServer server, long me, long to, boolean invitation, JsonElement content) {
		if (to == 0 || to == me) {
			return fail("400", "对象不对");
		}
		long master = invitation ? me : to;
		long servant = invitation ? to : me;
		if (gender(server, master) != 2 || gender(server, servant) == 2) {
			return fail("400", invitation ? "只有女主可以邀请仆人" : "只能向女主申请");
		}
		if (relationshipOf(servant) != null) {
			return fail("10003", "对方已经有主人了");
		}
		if (servantsOf(master).size() >= MAX_SERVANTS) {
			return fail("10001", "仆人已满");
		}
		for (Request r : requests) {
			if (r.from == me && r.to == to && r.status == 0) {
				return fail("10004", "已经发过了，等待对方回复");
			}
		}
		Request r = new Request();
		r.id = nextId++;
		r.from = me;
		r.to = to;
		r.invitation = invitation;
		r.time = System.currentTimeMillis();
		r.content = content;
		requests.add(r);
		JsonObject brief = user(server, me);
		notify(server, me, to, str(brief, "nickname") + (invitation ? "邀请你做她的仆人" : "申请做你的仆人"),
				invitation ? 102 : 101, r.id);
		done(invitation ? me : to, invitation ? 202 : 203);
		done(invitation ? to : -1, 102);
		return ok(null);
	}

	private String answerRequest(AppServer server, long me, long id, boolean agree) {
		Request r = null;
		for (Request x : requests) {
			r = x.id == id ? x : r;
		}
		if (r == null || r.to != me || r.status != 0) {
			return fail("404", "没有这个请求");
		}
		if (agree) {
			long master = r.invitation ? r.from : r.to;
			long servant = r.invitation ? r.to : r.from;
			if (servantsOf(master).size() >= MAX_SERVANTS) {
				return fail("10001", "仆人已满");
			}
			if (relationshipOf(servant) != null) {
				return fail("10003", "对方已经有主人了");
			}
			Relationship rel = new Relationship();
			rel.id = nextId++;
			rel.master = master;
			rel.servant = servant;
			rel.created = System.currentTimeMillis();
			rel.valid = rel.created + TERM;
			relationships.add(rel);
			done(master, 204);
			done(servant, 103);
		}
		r.status = agree ? 1 : 2;
		return ok(null);
	}

	private String candidates(AppServer server, long me, int type) {
		// 1: applications to me (a master), 2: my invitations; 3: invitations to me (a servant), 4: my applications.
		JsonArray list = new JsonArray();
		for (Request r : requests) {
			boolean toMe = r.to == me, fromMe = r.from == me;
			boolean shown = type == 1 ? toMe && !r.invitation : type == 2 ? fromMe && r.invitation
					: type == 3 ? toMe && r.invitation : fromMe && !r.invitation;
			if (!shown) {
				continue;
			}
			JsonObject c = new JsonObject();
			c.addProperty("relationshipRequestId", r.id);
			c.addProperty("invitTime", r.time);
			c.addProperty("status", r.status);
			c.addProperty("type", 1);
			c.addProperty("modelType", toMe ? 0 : 1);
			if (r.content != null && r.content.isJsonObject()) {
				c.add("answerContentObj", r.content);
				c.addProperty("introduce", str(r.content.getAsJsonObject(), "msg"));
			}
			c.add("userBrief", user(server, toMe ? r.from : r.to));
			list.add(c);
		}
		JsonObject result = new JsonObject();
		result.add("requestMsList", list);
		return ok(result);
	}

	private String participants(AppServer server, long me) {
		JsonArray list = new JsonArray();
		JsonArray history = new JsonArray();
		for (Relationship r : relationships) {
			if (r.master != me && r.servant != me) {
				continue;
			}
			JsonObject p = new JsonObject();
			p.addProperty("msRelationshipId", r.id);
			p.add("userBrief", user(server, r.master == me ? r.servant : r.master));
			p.addProperty("createTime", r.created);
			p.addProperty("validTime", r.valid - r.created);
			p.addProperty("score", r.score);
			p.addProperty("finishedTaskCount", r.finishedTasks);
			(r.ended ? history : list).add(p);
		}
		JsonObject result = new JsonObject();
		result.add("msList", list);
		result.add("msHistoryList", history);
		return ok(result);
	}

	private String dismiss(long me, long id, int score) {
		Relationship r = relationship(id);
		if (r == null || r.master != me && r.servant != me) {
			return fail("404", "没有这个主仆关系");
		}
		r.ended = true;
		r.score = score;
		return ok(null);
	}

	private String renew(long me, long id) {
		Relationship r = relationship(id);
		if (r == null || r.master != me && r.servant != me) {
			return fail("404", "没有这个主仆关系");
		}
		r.renewalBy = me;
		return ok(null);
	}

	private String answerRenewal(long me, long id, boolean agree) {
		Relationship r = relationship(id);
		if (r == null || r.renewalBy == 0 || r.renewalBy == me || r.master != me && r.servant != me) {
			return fail("404", "没有续约申请");
		}
		if (agree) {
			r.valid = System.currentTimeMillis() + TERM;
			done(r.renewalBy, r.renewalBy == r.servant ? 109 : 209);
		}
		r.renewalBy = 0;
		return ok(null);
	}

	private Relationship relationship(long id) {
		for (Relationship r : relationships) {
			if (r.id == id && !r.ended) {
				return r;
			}
		}
		return null;
	}

	/** The live relationship of a servant (or the first of a master), or null. */
	private Relationship relationshipOf(long uid) {
		for (Relationship r : relationships) {
			if (!r.ended && (r.servant == uid || r.master == uid)) {
				return r;
			}
		}
		return null;
	}

	private List<Relationship> servantsOf(long master) {
		List<Relationship> out = new ArrayList<Relationship>();
		for (Relationship r : relationships) {
			if (!r.ended && r.master == master) {
				out.add(r);
			}
		}
		return out;
	}

	// ---- personal page, visits, impressions ----

	private String detail(AppServer server, long me, long uid) {
		if (uid == 0) {
			return fail("400", "没有这个人");
		}
		if (uid != me) {
			List<long[]> list = visits.get(uid);
			if (list == null) {
				visits.put(uid, list = new ArrayList<long[]>());
			}
			list.add(new long[] { me, System.currentTimeMillis() });
		}
		JsonObject d = new JsonObject();
		d.add("userBrief", user(server, uid));
		d.add("photoIds", new JsonArray());
		d.add("userTags", tags(uid));
		int score = 0;
		JsonArray ms = new JsonArray();
		for (Relationship r : relationships) {
			if (!r.ended && (r.master == uid || r.servant == uid)) {
				score += r.score;
				JsonObject p = new JsonObject();
				p.addProperty("msRelationshipId", r.id);
				p.add("userBrief", user(server, r.master == uid ? r.servant : r.master));
				p.addProperty("createTime", r.created);
				p.addProperty("validTime", r.valid - r.created);
				ms.add(p);
			}
		}
		d.addProperty("score", score);
		d.add("msList", ms);
		JsonObject declaration = declarations.get(uid);
		if (declaration != null) {
			d.addProperty("interestAgeType", str(declaration, "interestAgeType"));
			d.addProperty("interestLableTypes", String.valueOf(declaration.get("interestLableTypes")));
		}
		return ok(d);
	}

	private String visitors(AppServer server, long uid, int page, int size) {
		List<long[]> list = visits.get(uid);
		JsonArray out = new JsonArray();
		if (list != null) {
			// Latest first, one entry per visitor.
			Set<Long> seen = new HashSet<Long>();
			List<long[]> latest = new ArrayList<long[]>();
			for (int i = list.size() - 1; i >= 0; i--) {
				if (seen.add(list.get(i)[0]) && !hidden.contains(list.get(i)[0])) {
					latest.add(list.get(i));
				}
			}
			int from = Math.max(0, (Math.max(page, 1) - 1) * Math.max(size, 1));
			for (int i = from; i < latest.size() && i < from + Math.max(size, 1); i++) {
				JsonObject n = new JsonObject();
				n.add("userBrief", user(server, latest.get(i)[0]));
				n.add("visitUser", user(server, latest.get(i)[0]));
				n.addProperty("visitTime", latest.get(i)[1]);
				n.addProperty("lastUpdateTime", latest.get(i)[1]);
				out.add(n);
			}
		}
		JsonObject result = new JsonObject();
		result.add("list", out);
		result.add("nearbys", out);
		return ok(result);
	}

	private String impress(long me, long to, int tag) {
		if (to == 0 || to == me || tag == 0) {
			return fail("400", "不能给自己添加印象");
		}
		Map<Integer, Integer> map = impressions.get(to);
		if (map == null) {
			impressions.put(to, map = new LinkedHashMap<Integer, Integer>());
		}
		map.put(tag, map.containsKey(tag) ? map.get(tag) + 1 : 1);
		Relationship between = relationshipOf(me);
		if (between != null && (between.master == to || between.servant == to)) {
			between.score++; // a relationship's score grows with the impressions its two give each other
		}
		done(me, relationshipOf(me) != null && relationshipOf(me).servant == me ? 107 : 207);
		done(to, relationshipOf(to) != null && relationshipOf(to).servant == to ? 108 : 208);
		return ok(null);
	}

	private String impressionsOf(long uid) {
		JsonObject result = new JsonObject();
		result.add("list", tags(uid));
		return ok(result);
	}

	private JsonArray tags(long uid) {
		JsonArray out = new JsonArray();
		Map<Integer, Integer> map = impressions.get(uid);
		if (map != null) {
			for (Map.Entry<Integer, Integer> e : map.entrySet()) {
				JsonObject t = new JsonObject();
				t.addProperty("tagId", e.getKey());
				t.addProperty("tagType", 1);
				t.addProperty("tagCount", e.getValue());
				out.add(t);
			}
		}
		return out;
	}

	// ---- tasks ----

	private String publishTask(long me, JsonObject param) {
		if (AppServer.isBlank(str(param, "content")) && AppServer.isBlank(str(param, "title"))) {
			return fail("400", "活动内容为空");
		}
		JsonArray to = param.has("msRelationshipIdIds") && param.get("msRelationshipIdIds").isJsonArray()
				? param.getAsJsonArray("msRelationshipIdIds") : new JsonArray();
		Task task = new Task();
		for (JsonElement id : to) {
			Relationship r = relationship(id.getAsLong());
			if (r == null || r.master != me && r.servant != me) {
				return fail("404", "没有这个主仆关系");
			}
			task.records.put(r.master == me ? r.servant : r.master, new long[] { nextId++, 1 });
		}
		if (task.records.isEmpty()) {
			return fail("400", "请选择仆人");
		}
		task.id = nextId++;
		task.from = me;
		task.created = System.currentTimeMillis();
		task.fields = param;
		tasks.add(task);
		return ok(null);
	}

	private String myTasks(AppServer server, long me) {
		JsonArray list = new JsonArray();
		for (int i = tasks.size() - 1; i >= 0; i--) {
			Task t = tasks.get(i);
			for (Map.Entry<Long, long[]> e : t.records.entrySet()) {
				if (t.from != me && e.getKey() != me) {
					continue;
				}
				JsonObject o = t.fields.deepCopy();
				o.remove("msRelationshipIdIds");
				o.addProperty("msTaskId", t.id);
				o.addProperty("msTaskRecordId", e.getValue()[0]);
				o.addProperty("status", e.getValue()[1]);
				o.addProperty("createTime", t.created);
				o.addProperty("taskType", 1);
				// The other side of the record: the receiver for the publisher, the publisher for the receiver.
				o.add("userBrief", user(server, t.from == me ? e.getKey() : t.from));
				list.add(o);
			}
		}
		JsonObject result = new JsonObject();
		result.add("msTaskList", list);
		return ok(result);
	}

	private String answerTask(long me, long recordId, boolean accept) {
		for (Task t : tasks) {
			for (Map.Entry<Long, long[]> e : t.records.entrySet()) {
				if (e.getValue()[0] != recordId) {
					continue;
				}
				if (e.getKey() != me) {
					return fail("403", "不是给你的活动");
				}
				if (e.getValue()[1] != 1) {
					return fail("10005", e.getValue()[1] == 3 ? "这个任务已经被别的仆人抢先一步了" : "活动已处理");
				}
				e.getValue()[1] = accept ? 2 : 4;
				if (accept) {
					// The first servant to accept takes it; the others can't any more.
					for (long[] other : t.records.values()) {
						other[1] = other[1] == 1 ? 3 : other[1];
					}
					Relationship r = relationshipOf(me);
					if (r != null) {
						r.finishedTasks++;
						r.score++; // and with the tasks accepted
					}
					done(me, 105);
					done(t.from, 205);
				}
				return ok(null);
			}
		}
		return fail("404", "没有这个活动");
	}

	// ---- daily tasks ----

	private void done(long uid, int type) {
		if (uid <= 0) {
			return;
		}
		long[] d = today(uid).get(type);
		if (d == null) {
			today(uid).put(type, d = new long[3]);
		}
		d[0]++;
		d[1] = System.currentTimeMillis();
	}

	private Map<Integer, long[]> today(long uid) {
		Map<Integer, long[]> map = daily.get(uid);
		Calendar now = Calendar.getInstance();
		long day = now.get(Calendar.YEAR) * 1000L + now.get(Calendar.DAY_OF_YEAR);
		if (map == null || !Long.valueOf(day).equals(map.containsKey(0) ? map.get(0)[0] : null)) {
			daily.put(uid, map = new HashMap<Integer, long[]>());
			map.put(0, new long[] { day });
		}
		return map;
	}

	/** The daily tasks of each side: {type, flowers, total} and their names. */
	private static final int[][] SERVANT_TASKS = { { 101, 1, 1 }, { 102, 1, 1 }, { 103, 1, 1 }, { 104, 1, 1 },
			{ 105, 1, 1 }, { 106, 2, 1 }, { 107, 3, 1 }, { 108, 1, 1 }, { 109, 2, 1 } };
	private static final int[][] MASTER_TASKS = { { 201, 1, 1 }, { 202, 1, 3 }, { 203, 1, 3 }, { 204, 1, 1 },
			{ 205, 2, 1 }, { 206, 2, 1 }, { 207, 3, 1 }, { 208, 1, 1 }, { 209, 2, 1 } };
	private static final Map<Integer, String> TASK_NAMES = new HashMap<Integer, String>();
	static {
		String[] names = { "101每日签到", "102收到邀请", "103创建主仆关系", "104向女主请安", "105发布讨好活动", "106收到活动并且接受",
				"107添加印象", "108收到印象", "109续约申请被接受", "201每日签到", "202发送邀请", "203收到申请", "204建立关系",
				"205发布活动被接受", "206收到讨好并接受", "207添加印象", "208获得印象", "209续约" };
		for (String n : names) {
			TASK_NAMES.put(Integer.parseInt(n.substring(0, 3)), n.substring(3));
		}
	}

	private String dailyTasks(long me, int gender) {
		int signIn = gender == 2 ? 201 : 101;
		if (!today(me).containsKey(signIn)) {
			done(me, signIn); // opening the day's list signs in; picking it up takes the flowers
		}
		JsonArray list = new JsonArray();
		for (int[] t : gender == 2 ? MASTER_TASKS : SERVANT_TASKS) {
			long[] d = today(me).get(t[0]);
			JsonObject o = new JsonObject();
			o.addProperty("type", t[0]);
			o.addProperty("name", TASK_NAMES.get(t[0]));
			o.addProperty("flowers", t[1]);
			o.addProperty("totalNum", t[2]);
			o.addProperty("finishNum", d == null ? 0 : d[0]);
			o.addProperty("finishTime", d == null ? 0 : d[1]);
			o.addProperty("isReceive", d == null ? 0 : d[2]);
			list.add(o);
		}
		JsonObject result = new JsonObject();
		result.add("dailyActivities", list);
		return ok(result);
	}

	private String pickUp(AppServer server, long me, JsonObject param) {
		int type = (int) num(param, "type");
		if (type == 104) {
			long to = num(param, "toUid");
			Relationship r = relationshipOf(me);
			if (r == null || r.servant != me || r.master != to) {
				return fail("400", "只能向自己的主人请安");
			}
			if (AppServer.isBlank(str(param, "content"))) {
				return fail("400", "请安内容为空");
			}
			done(me, 104);
		}
		long[] d = today(me).get(type);
		int total = 1;
		for (int[] t : type >= 200 ? MASTER_TASKS : SERVANT_TASKS) {
			total = t[0] == type ? t[2] : total;
		}
		if (d == null || d[0] < total) {
			return fail("10006", "任务还没有完成");
		}
		if (d[2] != 0) {
			return fail("10007", "已经领取过了");
		}
		d[2] = 1;
		return dailyTasks(me, gender(server, me));
	}

	// ---- topic tasks ----

	private String postTopic(AppServer server, long me, JsonObject param, boolean fawn) {
		JsonObject content = param.has("content") && param.get("content").isJsonObject() ? param.getAsJsonObject("content") : null;
		if (content == null || AppServer.isBlank(str(content, "msg")) && !content.has("mediaList")) {
			return fail("400", "话题内容为空");
		}
		JsonArray to = param.has("toUids") && param.get("toUids").isJsonArray() ? param.getAsJsonArray("toUids") : new JsonArray();
		if (to.size() == 0) {
			for (Relationship r : relationships) {
				if (!r.ended && (r.master == me || r.servant == me)) {
					to.add(r.master == me ? r.servant : r.master);
				}
			}
		}
		if (to.size() == 0) {
			return fail("400", "还没有主仆关系");
		}
		Topic topic = new Topic();
		topic.id = nextId++;
		topic.uid = me;
		topic.time = System.currentTimeMillis();
		topic.content = content;
		topic.answerType = (int) num(param, "answerType");
		topic.fawn = fawn || param.has("forFawn") && param.get("forFawn").getAsBoolean();
		for (JsonElement uid : to) {
			Answer a = new Answer();
			a.id = nextId++;
			a.uid = uid.getAsLong();
			topic.answers.add(a);
		}
		topics.add(topic);
		return ok(topicResult(server, topic, null, 0));
	}

	private String answerTopic(AppServer server, long me, JsonObject param) {
		Answer a = answer(num(param, "topicAnswerId"));
		if (a == null) {
			return fail("10002", "话题已删除");
		}
		if (a.uid != me) {
			return fail("403", "不是问你的话题");
		}
		if (a.status != 0) {
			return fail("10008", "已经回答过了");
		}
		a.content = param.get("replyContent");
		a.time = System.currentTimeMillis();
		a.status = 1;
		return ok(topicResult(server, topicOf(a), a, 0));
	}

	private String changeTopic(AppServer server, long me, int command, JsonObject param) {
		Answer a = answer(num(param, "topicAnswerId"));
		Topic topic = a == null ? topic(num(param, "topicId")) : topicOf(a);
		if (topic == null) {
			return fail("10002", "话题已删除");
		}
		switch (command) {
		case 10002042: // score an answer
			if (a == null || topic.uid != me) {
				return fail("403", "只有提问的人可以打分");
			}
			a.score = (int) num(param, "score");
			return ok(topicResult(server, topic, a, 0));
		case 10002043: { // reply to an answer
			if (a == null) {
				return fail("10002", "话题已删除");
			}
			JsonObject reply = new JsonObject();
			long id = nextId++;
			reply.addProperty("replyId", id);
			reply.addProperty("replyUid", me);
			reply.addProperty("replyTime", System.currentTimeMillis());
			reply.add("replyContentObj", param.get("replyContent"));
			reply.add("userBrief", user(server, me));
			a.replies.add(reply);
			return ok(topicResult(server, topic, a, id));
		}
		case 10002046: // delete a reply
			if (a != null) {
				for (JsonObject reply : new ArrayList<JsonObject>(a.replies)) {
					if (num(reply, "replyId") == num(param, "replyId") && num(reply, "replyUid") == me) {
						a.replies.remove(reply);
					}
				}
			}
			return ok(topicResult(server, topic, a, 0));
		case 10002048: // delete an answer
			if (a == null || a.uid != me && topic.uid != me) {
				return fail("403", "不能删除");
			}
			a.status = 10;
			return ok(topicResult(server, topic, a, 0));
		default: // 10002049: delete the topic
			if (topic.uid != me) {
				return fail("403", "不能删除");
			}
			topics.remove(topic);
			return ok(null);
		}
	}

	private String topicList(AppServer server, long me, int page, int size) {
		List<JsonObject> all = new ArrayList<JsonObject>();
		for (int i = topics.size() - 1; i >= 0; i--) {
			Topic t = topics.get(i);
			boolean mine = t.uid == me;
			for (Answer a : t.answers) {
				mine |= a.uid == me;
			}
			if (mine) {
				all.add(topicJson(server, t, null));
			}
		}
		JsonArray out = new JsonArray();
		int from = (Math.max(page, 1) - 1) * Math.max(size, 1);
		for (int i = from; i < all.size() && i < from + Math.max(size, 1); i++) {
			out.add(all.get(i));
		}
		JsonObject result = new JsonObject();
		result.add("topicDetailList", out);
		return ok(result);
	}

	private JsonObject topicResult(AppServer server, Topic topic, Answer only, long replyId) {
		JsonObject result = new JsonObject();
		result.addProperty("replyId", replyId);
		result.add("topicDetail", topicJson(server, topic, only));
		return result;
	}

	private JsonObject topicJson(AppServer server, Topic t, Answer only) {
		JsonObject q = new JsonObject();
		q.addProperty("topicId", t.id);
		q.addProperty("topicUid", t.uid);
		q.add("topicContentObj", t.content);
		q.addProperty("topicTime", t.time);
		q.addProperty("answerType", t.answerType);
		q.addProperty("topicType", t.fawn ? 1 : 0); // TopicQuestion.TOPIC_TYPE_FAWN
		q.add("userBrief", user(server, t.uid));
		JsonArray answers = new JsonArray();
		for (Answer a : t.answers) {
			if (only != null && a != only || a.status == 10) {
				continue;
			}
			JsonObject o = new JsonObject();
			o.addProperty("answerId", a.id);
			o.addProperty("answerUid", a.uid);
			if (a.content != null) {
				o.add("answerContentObj", a.content);
			}
			o.addProperty("answerScore", a.score);
			o.addProperty("answerType", t.answerType);
			o.addProperty("answerTime", a.time);
			o.addProperty("status", a.status);
			o.add("userBrief", user(server, a.uid));
			JsonArray replies = new JsonArray();
			for (JsonObject r : a.replies) {
				replies.add(r);
			}
			o.add("topicReplies", replies);
			answers.add(o);
		}
		JsonObject task = new JsonObject();
		task.add("topic", q);
		task.add("answers", answers);
		return task;
	}

	private Answer answer(long id) {
		for (Topic t : topics) {
			for (Answer a : t.answers) {
				if (a.id == id && a.status != 10) {
					return a;
				}
			}
		}
		return null;
	}

	private Topic topicOf(Answer answer) {
		for (Topic t : topics) {
			if (t.answers.contains(answer)) {
				return t;
			}
		}
		return null;
	}

	private Topic topic(long id) {
		for (Topic t : topics) {
			if (t.id == id) {
				return t;
			}
		}
		return null;
	}

	// ---- helpers ----

	/**
	 * A notice to one account (kept by the app and told to the servant app's NoticeDetechReceiver),
	 * as MessageHandler reads a pushed notification: its jsonDesc names the servant app's open URL,
	 * the notice's kind (PushMsgTemplates) and the request or relationship it is about.
	 */
	private static void notify(AppServer server, long from, long to, String content, int msType, long msId) {
		if (server.xmpp == null) {
			return;
		}
		AppServer.Account sender = server.account(from);
		JsonObject desc = new JsonObject();
		desc.addProperty("openUrl", "lianxi://servant/notification");
		desc.addProperty("msType", msType);
		desc.addProperty("msId", msId);
		desc.addProperty("needDetach", 2);
		JsonObject n = new JsonObject();
		n.addProperty("id", (int) (System.nanoTime() & 0x3fffffff));
		n.addProperty("type", 1340000 + msType);
		n.addProperty("appType", 40);
		n.addProperty("sAccountId", from);
		n.addProperty("sAccountName", sender == null ? "" : sender.name);
		n.addProperty("sAccountLogo", sender == null || sender.logo == null ? "" : sender.logo);
		n.addProperty("sAccountGender", sender == null ? 0 : sender.gender);
		n.addProperty("senderId", from);
		n.addProperty("content", content);
		n.addProperty("createTime", System.currentTimeMillis());
		n.addProperty("organizationId", -3);
		n.addProperty("sysType", 40);
		n.addProperty("subType", 40);
		n.addProperty("jsonDesc", desc.toString());
		server.xmpp.push(to, "tixasns:iq:newnotification", n.toString());
	}

	private static JsonArray strings(String... values) {
		JsonArray out = new JsonArray();
		for (String v : values) {
			out.add(v);
		}
		return out;
	}

	private static JsonArray templates(String... messages) {
		JsonArray out = new JsonArray();
		for (String m : messages) {
			JsonObject t = new JsonObject();
			t.addProperty("answerFormat", 1);
			t.addProperty("msg", m);
			out.add(t);
		}
		return out;
	}

	private static long num(JsonObject o, String key) {
		JsonElement e = o == null ? null : o.get(key);
		if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) {
			return 0;
		}
		try {
			return e.getAsLong();
		} catch (NumberFormatException ex) {
			return AppServer.toLong(e.getAsString());
		}
	}

	private static String str(JsonObject o, String key) {
		JsonElement e = o == null ? null : o.get(key);
		return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? "" : e.getAsString();
	}

	private static String ok(JsonElement result) {
		JsonObject out = new JsonObject();
		out.addProperty("errorCode", "1");
		out.addProperty("errorMsg", "");
		out.addProperty("systemTime", System.currentTimeMillis());
		if (result != null) {
			out.add("result", result);
		}
		return out.toString();
	}

	private static String fail(String code, String message) {
		JsonObject out = new JsonObject();
		out.addProperty("errorCode", code);
		out.addProperty("errorMsg", message);
		out.addProperty("systemTime", System.currentTimeMillis());
		return out.toString();
	}
}
