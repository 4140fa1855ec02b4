// Part of the stand-in for the app's server (see AppServer): the calls of the queen app
// (lx.queen, paths /lianxi-queen/...: its token, constellations, trends and their comments,
// follows, exposures, rankings, gifts and gift figures), all from what the app posted before;
// and, on data of its own, the king's mode (app 53), which sends the same calls under /lianxi-king.
package com.valleren.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/** The queen app's server in memory: the calls carry JSON and the X-Token header ("uid:token", Base64). */
public class QueenEndpoints implements AppServer.Endpoints {
	/** The app served: 50 the queen, 53 the king (its queens are men: KingUserInfoStore.isFemale). */
	private final int app;
	private final String prefix;
	/** The king's server, which the queen's hands the /lianxi-king calls (null in the king's own). */
	private final QueenEndpoints king;
	/** The servant levels a follower can have: 1 草民 (any follower), 20 小臣, 40 大臣. */
	private static final int[] LEVELS = { 1, 20, 40 };
	private static final String[] LEVEL_NAMES = { "草民", "小臣", "大臣" };

	static class Trend {
		long id;
		long uid;
		int dynamicType;
		String content;
		boolean exposure;
		String address;
		int unlockGoodsNum;
		long created;
		final Set<Long> praisedBy = new LinkedHashSet<Long>();
		final List<Comment> comments = new ArrayList<Comment>();
	}

	static class Comment {
		long id;
		long uid;
		long replyUid;
		String content;
		String audio;
		int contentType;
		boolean isPrivate;
		long created;
	}

	/** A gift sent to a queen (of a trend when dynamicId is set): only free flowers go, as no gold is paid in. */
	static class Gift {
		long uid;
		long to;
		long dynamicId;
		String name;
		String logo;
		int num;
		long created;
	}

	static class Exposure {
		long uid;
		int type;
		long created;
	}

	private final Map<String, Long> tokens = new HashMap<String, Long>();
	/** The accounts that signed in to the queen app, with the constellation each chose (0 none). */
	private final Map<Long, Integer> constellations = new HashMap<Long, Integer>();
	/** Who follows whom: follower to the queens they follow. */
	private final Map<Long, Set<Long>> follows = new HashMap<Long, Set<Long>>();
	private final List<Trend> trends = new ArrayList<Trend>();
	private final List<Exposure> exposures = new ArrayList<Exposure>();
	/** The gifts sent, newest first. */
	private final List<Gift> gifts = new ArrayList<Gift>();
	private long nextId = 1;

	/** The part as the running server holds it, for tests that check what the app posted. */
	private static QueenEndpoints current;

	public QueenEndpoints() {
		this(50, new QueenEndpoints(53, null));
		current = this;
	}

	private QueenEndpoints(int app, QueenEndpoints king) {
		this.app = app;
		this.prefix = app == 50 ? "/lianxi-queen" : "/lianxi-king";
		this.king = king;
	}

	/** The constellation (1 to 12, 0 none) that an account chose. */
	public static synchronized int constellationOf(long uid) {
		return current.constellations.getOrDefault(uid, 0);
	}

	/** An account's trends as posted (their content JSON), newest first. */
	public static synchronized List<String> trendsOf(long uid) {
		List<String> out = new ArrayList<String>();
		for (Trend trend : current.trends) {
			if (trend.uid == uid) {
				out.add(trend.content);
			}
		}
		return out;
	}

	/** The comments and replies on an account's trends: "uid>replyUid: content", newest first. */
	public static synchronized List<String> commentsOn(long uid) {
		List<String> out = new ArrayList<String>();
		for (Trend trend : current.trends) {
			if (trend.uid == uid) {
				for (Comment comment : trend.comments) {
					out.add(comment.uid + ">" + comment.replyUid + ": " + comment.content);
				}
			}
		}
		return out;
	}

	/** The queens that an account follows. */
	public static synchronized Set<Long> followsOf(long uid) {
		return new LinkedHashSet<Long>(current.follows.getOrDefault(uid, new LinkedHashSet<Long>()));
	}

	@Override
	public String answer(AppServer server, String path, Map<String, String> p, Long account) {
		if (king != null && path.startsWith("/lianxi-king/")) {
			// The king's mode (KingRequest): the queen's paths under /lianxi-king, with the king store's token.
			return king.answer(server, path, p, account);
		}
		if (!path.startsWith(prefix + "/")) {
			return null;
		}
		String call = path.substring(prefix.length());
		JsonObject in = p.get("json") == null ? new JsonObject() : JsonParser.parseString(p.get("json")).getAsJsonObject();
		if (call.equals("/token/get")) {
			return token(server, p.get("X-Token"));
		}
		Long me = caller(p.get("X-Token"));
		if (me == null) {
			return answer("401", "未登录", null, null);
		}
		switch (call) {
		case "/token/constellation":
			if (in.has("constellation")) {
				constellations.put(me, in.get("constellation").getAsInt());
			}
			JsonObject cons = new JsonObject();
			cons.addProperty("uid", me);
			cons.addProperty("constellation", constellations.get(me));
			return ok(cons, server, me);
		case "/token/link":
			JsonObject links = new JsonObject();
			JsonObject map = new JsonObject();
			map.addProperty("1", "http://127.0.0.1" + prefix + "/invite?uid=" + me);
			links.add("linkMap", map);
			return ok(links, server);
		case "/dynamic/post":
			return post(server, me, in);
		case "/dynamic/page":
			return trendPage(server, me, in);
		case "/dynamic/get": {
			Trend trend = trend(num(in, "id"));
			return trend == null ? notFound() : ok(trendJson(server, trend, me), server, trend.uid);
		}
		case "/dynamic/delete": {
			Trend trend = trend(num(in, "id"));
			if (trend == null) {
				return notFound();
			}
			if (trend.uid != me) {
				return answer("10006", "没有权限", null, null);
			}
			trends.remove(trend);
			return ok(null, server);
		}
		case "/dynamic/count": {
			long uid = num(in, "id");
			int count = 0;
			for (Trend trend : trends) {
				count += trend.uid == uid ? 1 : 0;
			}
			return ok(new JsonPrimitive(count), server);
		}
		case "/dynamic/praise/post": {
			Trend trend = trend(num(in, "dynamicId"));
			if (trend == null) {
				return notFound();
			}
			trend.praisedBy.add(me);
			return ok(null, server);
		}
		case "/dynamic/comment/post":
		case "/dynamic/comment/reply/post":
			return comment(server, me, in);
		case "/dynamic/comment/page":
			return commentPage(server, me, in);
		case "/dynamic/comment/delete": {
			Trend trend = trend(num(in, "dynamicId"));
			Comment comment = trend == null ? null : comment(trend, num(in, "commentId"));
			if (comment == null) {
				return answer("10005", "评论不存在", null, null);
			}
			if (comment.uid != me && trend.uid != me) {
				return answer("10006", "没有权限", null, null);
			}
			trend.comments.remove(comment);
			return ok(null, server);
		}
		case "/dynamic/next/visitLevel":
			return ok(new JsonObject(), server);
		case "/focus/people":
		case "/focus/queen":
		case "/exposure/location":
			return ok(focus(in.has("uid") ? num(in, "uid") : me, me), server);
		case "/focus/multiple":
			for (JsonElement uid : in.getAsJsonArray("uids")) {
				if (uid.getAsLong() != me) {
					follows.computeIfAbsent(me, k -> new LinkedHashSet<Long>()).add(uid.getAsLong());
				}
			}
			return ok(null, server);
		case "/focus/delete":
			follows.computeIfAbsent(me, k -> new LinkedHashSet<Long>()).remove(num(in, "uid"));
			return ok(null, server);
		case "/focus/page/peopleMain":
			return latest(server, me, in);
		case "/focus/page/peopleHome": {
			JsonObject queens = new JsonObject();
			JsonArray list = new JsonArray();
			for (long uid : follows.getOrDefault(me, new LinkedHashSet<Long>())) {
				JsonObject queen = new JsonObject();
				queen.addProperty("uid", uid);
				queen.addProperty("level", LEVELS[0]);
				list.add(queen);
			}
			queens.addProperty("num", list.size());
			queens.add("queenList", list);
			return ok(queens, server, follows.getOrDefault(me, new LinkedHashSet<Long>()).toArray(new Long[0]));
		}
		case "/focus/levelInfo": {
			JsonObject levels = new JsonObject();
			for (int i = 0; i < LEVELS.length; i++) {
				JsonObject level = new JsonObject();
				level.addProperty("id", LEVELS[i]);
				level.addProperty("level", LEVELS[i]);
				level.addProperty("name", LEVEL_NAMES[i]);
				levels.add(String.valueOf(LEVELS[i]), level);
			}
			return ok(levels, server);
		}
		case "/rank/constellation":
			return rankConstellations(server);
		case "/rank/page":
			return rankPage(server, in);
		case "/exposure/post": {
			Exposure exposure = new Exposure();
			exposure.uid = me;
			exposure.type = in.has("type") ? in.get("type").getAsInt() : 2;
			exposure.created = System.currentTimeMillis();
			exposures.add(0, exposure);
			return ok(exposureJson(exposure, me), server, me);
		}
		case "/exposure/page":
		case "/exposure/recommend/page":
			return exposurePage(server, me, in);
		case "/exposure/queenRecommend": {
			JsonObject recommend = new JsonObject();
			JsonArray sys = new JsonArray();
			List<Long> shown = new ArrayList<Long>();
			for (Exposure exposure : exposures) {
				if (exposure.uid != me && !shown.contains(exposure.uid) && shown.size() < 2) {
					shown.add(exposure.uid);
					JsonObject one = new JsonObject();
					one.addProperty("uid", exposure.uid);
					one.addProperty("constellation", constellations.getOrDefault(exposure.uid, 0));
					one.add("user", user(server, exposure.uid));
					sys.add(one);
				}
			}
			recommend.add("sysRec", sys);
			recommend.add("manualRec", new JsonArray());
			return ok(recommend, server, shown.toArray(new Long[0]));
		}
		case "/consume/todayGlamour":
		case "/consume/queen/summary":
		case "/consume/people/summary":
			// Charm and riches come from the gold of gifts: no gold is paid in (billing unpaid), and
			// a free flower carries none.
			return ok(new JsonPrimitive(0.0), server);
		case "/consume/goods/receivedNum":
		case "/consume/goods/todayReceivedNum": {
			long uid = in.has("uid") ? num(in, "uid") : me;
			long today = java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
			int received = 0;
			for (Gift gift : gifts) {
				received += gift.to == uid && (call.endsWith("/receivedNum") || gift.created >= today) ? gift.num : 0;
			}
			return ok(new JsonPrimitive(received), server);
		}
		case "/consume/goods/page":
			return goodsPage(server, me, in);
		case "/consume/dynamicPeopleList":
			return giftRecords(server, in);
		case "/consume/rank/peopleList":
		case "/consume/3ksList":
			return ok(new JsonArray(), server);
		case "/consume/gift/post":
			return gift(server, me, in);
		case "/consume/gift/unlock":
			// Unlocking a trend costs gold too; the app shows the message of any failure.
			return answer("10010", "金币不足", null, null);
		default:
			return null;
		}
	}

	/** A session token for an account that the app's server knows in session (the guest header "uid:apiCode"). */
	private String token(AppServer server, String guest) {
		String[] parts = decode(guest);
		if (parts == null) {
			return answer("401", "未登录", null, null);
		}
		Map<String, String> session = new HashMap<String, String>();
		session.put("apiCode", parts[1]);
		Long id = server.sessionOf(session);
		if (id == null || id.longValue() != AppServer.toLong(parts[0])) {
			return answer("401", "未登录", null, null);
		}
		String token = UUID.randomUUID().toString();
		tokens.put(token, id);
		JsonObject result = new JsonObject();
		result.addProperty("token", token);
		result.addProperty("isInit", !constellations.containsKey(id));
		constellations.putIfAbsent(id, 0);
		result.addProperty("constellation", constellations.get(id));
		result.addProperty("urlPrefix", "");
		return ok(result, server, id);
	}

	private Long caller(String header) {
		String[] parts = decode(header);
		Long id = parts == null ? null : tokens.get(parts[1]);
		return id != null && id.longValue() == AppServer.toLong(parts[0]) ? id : null;
	}

	private static String[] decode(String header) {
		if (AppServer.isBlank(header)) {
			return null;
		}
		String text = new String(Base64.getDecoder().decode(header.trim()), StandardCharsets.UTF_8);
		int colon = text.indexOf(':');
		return colon < 0 ? null : new String[] { text.substring(0, colon), text.substring(colon + 1) };
	}

	private String post(AppServer server, long me, JsonObject in) {
		if (!in.has("content") || AppServer.isBlank(in.get("content").getAsString())) {
			return answer("400", "动态内容为空", null, null);
		}
		Trend trend = new Trend();
		trend.id = nextId++;
		trend.uid = me;
		trend.content = in.get("content").getAsString();
		trend.dynamicType = in.has("dynamicType") ? in.get("dynamicType").getAsInt() : 0;
		trend.exposure = in.has("isExposure") && in.get("isExposure").getAsBoolean();
		trend.address = in.has("address") ? in.get("address").getAsString() : null;
		trend.unlockGoodsNum = in.has("unlockGoodsNum") ? in.get("unlockGoodsNum").getAsInt() : 0;
		trend.created = System.currentTimeMillis();
		trends.add(0, trend);
		JsonObject id = new JsonObject();
		id.addProperty("id", trend.id);
		return ok(id, server);
	}

	/** A user's trends, newest first, a page before lastTime (0: from the newest). */
	private String trendPage(AppServer server, long me, JsonObject in) {
		long uid = num(in, "uid");
		long before = num(in, "lastTime");
		int size = in.has("pageSize") ? in.get("pageSize").getAsInt() : 10;
		JsonArray list = new JsonArray();
		for (Trend trend : trends) {
			if (trend.uid == uid && (before <= 0 || trend.created < before) && list.size() < size) {
				list.add(trendJson(server, trend, me));
			}
		}
		return ok(list, server, uid);
	}

	/**
	 * The notification of a comment or reply (MessageHandler reads sysType as the notification's kind,
	 * organizationId as its office, jsonDesc as what opens it: NotificationDispatcher's openUrl,
	 * businessType and extInfo).
	 */
	private void pushComment(AppServer server, long from, long to, Trend trend, Comment comment) {
		AppServer.Account sender = server.account(from);
		if (sender == null || server.xmpp == null) {
			return;
		}
		JsonObject desc = new JsonObject();
		desc.addProperty("openUrl", app == 50 ? "lianxi://queen/notification" : "lianxi://king/notification");
		desc.addProperty("businessType", 50004);
		JsonObject ext = new JsonObject();
		ext.addProperty("dynamicId", trend.id);
		ext.addProperty("dynamicRelated", true);
		desc.add("extInfo", ext);
		JsonObject n = new JsonObject();
		n.addProperty("id", comment.id);
		n.addProperty("type", 50004);
		n.addProperty("sysType", app);
		n.addProperty("sAccountId", sender.id);
		n.addProperty("sAccountName", sender.name);
		n.addProperty("sAccountLogo", sender.logo == null ? "" : sender.logo);
		n.addProperty("sAccountGender", sender.gender);
		n.addProperty("senderId", sender.id);
		n.addProperty("content", (comment.replyUid != 0 ? "回复了你：" : "评论了你的动态：") + comment.content);
		n.addProperty("createTime", comment.created);
		n.addProperty("organizationId", -3);
		n.addProperty("jsonDesc", desc.toString());
		server.xmpp.push(to, "tixasns:iq:newnotification", n.toString());
	}

	private JsonObject trendJson(AppServer server, Trend trend, long viewer) {
		JsonObject out = new JsonObject();
		out.addProperty("dynamicId", trend.id);
		out.addProperty("uid", trend.uid);
		out.addProperty("content", trend.content);
		out.addProperty("dynamicType", trend.dynamicType);
		out.addProperty("isExposure", trend.exposure);
		out.addProperty("address", trend.address);
		out.addProperty("unlockGoodsNum", trend.unlockGoodsNum);
		out.addProperty("created", trend.created);
		out.addProperty("praiseNum", trend.praisedBy.size());
		out.addProperty("isPraised", trend.praisedBy.contains(viewer));
		int comments = 0;
		for (Comment comment : trend.comments) {
			comments += comment.replyUid == 0 ? 1 : 0;
		}
		out.addProperty("commentNum", comments);
		// The gifts sent to it, and their senders (the row's gift senders), newest first.
		int goods = 0;
		JsonArray senders = new JsonArray();
		Set<Long> seen = new LinkedHashSet<Long>();
		for (Gift gift : gifts) {
			if (gift.dynamicId == trend.id) {
				goods += gift.num;
				if (seen.add(gift.uid)) {
					senders.add(user(server, gift.uid));
				}
			}
		}
		out.addProperty("goodsNum", goods);
		out.add("avatarList", senders);
		out.addProperty("status", 0);
		// Trends are open to all: no gift unlocks any.
		out.addProperty("visitType", 1);
		return out;
	}

	private String comment(AppServer server, long me, JsonObject in) {
		Trend trend = trend(num(in, "dynamicId"));
		if (trend == null) {
			return notFound();
		}
		boolean audio = in.has("contentType") && in.get("contentType").getAsInt() == 2;
		String content = in.has("content") ? in.get("content").getAsString() : "";
		if (!audio && AppServer.isBlank(content)) {
			return answer("400", "评论内容为空", null, null);
		}
		Comment comment = new Comment();
		comment.id = nextId++;
		comment.uid = me;
		comment.content = content;
		comment.replyUid = num(in, "toUid");
		comment.isPrivate = in.has("isPrivate") && in.get("isPrivate").getAsBoolean();
		comment.contentType = audio ? 2 : 1;
		comment.audio = in.has("audio") ? in.get("audio").getAsString() : null;
		comment.created = System.currentTimeMillis();
		trend.comments.add(0, comment);
		// The trend's owner (or the one answered) hears of it through the push, as the queen's (or
		// king's) notifications: business type 50004, opened through lianxi://queen/notification
		// (lianxi://king/notification).
		long to = comment.replyUid != 0 ? comment.replyUid : trend.uid;
		if (to != me) {
			pushComment(server, me, to, trend, comment);
		}
		JsonObject id = new JsonObject();
		id.addProperty("id", comment.id);
		return ok(id, server);
	}

	/** A trend's comments, newest first, before lastTime; a private reply shows to its two sides only. */
	private String commentPage(AppServer server, long me, JsonObject in) {
		Trend trend = trend(num(in, "dynamicId"));
		if (trend == null) {
			return notFound();
		}
		long before = num(in, "lastTime");
		int size = in.has("pageSize") ? in.get("pageSize").getAsInt() : 24;
		JsonArray list = new JsonArray();
		Set<Long> users = new LinkedHashSet<Long>();
		for (Comment comment : trend.comments) {
			boolean visible = !comment.isPrivate || comment.uid == me || comment.replyUid == me;
			if (visible && (before <= 0 || comment.created < before) && list.size() < size) {
				JsonObject out = new JsonObject();
				out.addProperty("commentId", comment.id);
				out.addProperty("dynamicId", trend.id);
				out.addProperty("uid", comment.uid);
				out.addProperty("replyUid", comment.replyUid);
				out.addProperty("content", comment.content);
				out.addProperty("audio", comment.audio);
				out.addProperty("contentType", comment.contentType);
				out.addProperty("commentType", 1);
				out.addProperty("created", comment.created);
				list.add(out);
				users.add(comment.uid);
				if (comment.replyUid != 0) {
					users.add(comment.replyUid);
				}
			}
		}
		return ok(list, server, users.toArray(new Long[0]));
	}

	/**
	 * A gift from the gift screen (flower.SendGiftAct through QuGiftSendRequestImp: toUid, id, name,
	 * logo, count, goldNum, dynamicId). No gold is ever paid in (billing unpaid), so a gift that costs
	 * gold is refused with -2, the code the screen reads as "not enough"; one that costs none, the
	 * free flower, goes when the sender holds enough of them (GiftEndpoints keeps them). The app takes
	 * any positive code as sent, so what can't be sent is -1.
	 */
	private String gift(AppServer server, long me, JsonObject in) {
		long to = num(in, "toUid");
		int count = in.has("count") ? in.get("count").getAsInt() : 0;
		if (server.account(to) == null || to == me || count <= 0) {
			return answer("-1", "参数错误", null, null);
		}
		if ((in.has("goldNum") && in.get("goldNum").getAsDouble() > 0) || !GiftEndpoints.spendFreeFlowers(me, count)) {
			return answer("-2", "金币不足", null, null);
		}
		Gift gift = new Gift();
		gift.uid = me;
		gift.to = to;
		gift.dynamicId = num(in, "dynamicId");
		gift.name = in.has("name") ? in.get("name").getAsString() : "";
		gift.logo = in.has("logo") && !in.get("logo").isJsonNull() ? in.get("logo").getAsString() : "";
		gift.num = count;
		gift.created = System.currentTimeMillis();
		gifts.add(0, gift);
		return ok(null, server);
	}

	/**
	 * A trend's gift records (its gift history), newest first. Ordered by gold (orderType 1) they stay
	 * so: every gift that goes is a free flower, of no gold.
	 */
	private String giftRecords(AppServer server, JsonObject in) {
		List<Gift> of = new ArrayList<Gift>();
		for (Gift gift : gifts) {
			if (gift.dynamicId == num(in, "dynamicId")) {
				of.add(gift);
			}
		}
		int size = in.has("pageSize") ? in.get("pageSize").getAsInt() : 24;
		int from = (Math.max(1, (int) num(in, "pageNum")) - 1) * size;
		JsonArray list = new JsonArray();
		Set<Long> users = new LinkedHashSet<Long>();
		for (Gift gift : of.subList(Math.min(from, of.size()), Math.min(from + size, of.size()))) {
			JsonObject record = new JsonObject();
			record.addProperty("uid", gift.uid);
			record.addProperty("giftName", gift.name);
			record.addProperty("logo", gift.logo);
			record.addProperty("num", gift.num);
			record.addProperty("goldNum", 0);
			record.addProperty("created", gift.created);
			list.add(record);
			users.add(gift.uid);
		}
		return ok(list, server, users.toArray(new Long[0]));
	}

	/** The gifts the caller received, one row a gift kind (name, logo, count), most first. */
	private String goodsPage(AppServer server, long me, JsonObject in) {
		Map<String, JsonObject> kinds = new java.util.LinkedHashMap<String, JsonObject>();
		for (Gift gift : gifts) {
			if (gift.to == me) {
				JsonObject kind = kinds.computeIfAbsent(gift.name, k -> new JsonObject());
				kind.addProperty("name", gift.name);
				kind.addProperty("logo", gift.logo);
				kind.addProperty("count", (kind.has("count") ? kind.get("count").getAsInt() : 0) + gift.num);
			}
		}
		List<JsonObject> all = new ArrayList<JsonObject>(kinds.values());
		all.sort(Comparator.comparingInt((JsonObject k) -> -k.get("count").getAsInt()));
		int size = in.has("pageSize") ? in.get("pageSize").getAsInt() : 9;
		int from = (Math.max(1, (int) num(in, "pageNum")) - 1) * size;
		JsonArray list = new JsonArray();
		for (JsonObject kind : all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()))) {
			list.add(kind);
		}
		return ok(list, server);
	}

	/** A queen's figures as a viewer sees them: her followers (all 草民), her constellation, the viewer's level. */
	private JsonObject focus(long queen, long viewer) {
		int followers = 0;
		for (Set<Long> followed : follows.values()) {
			followers += followed.contains(queen) ? 1 : 0;
		}
		JsonObject out = new JsonObject();
		out.addProperty("uid", queen);
		out.addProperty("peopleCount", followers);
		out.addProperty("peopleNum", followers);
		JsonObject sum = new JsonObject();
		sum.addProperty(String.valueOf(LEVELS[0]), followers);
		out.add("servantSum", sum);
		out.addProperty("level", follows.getOrDefault(viewer, new LinkedHashSet<Long>()).contains(queen) ? LEVELS[0] : 0);
		out.addProperty("constellation", constellations.getOrDefault(queen, 0));
		out.addProperty("vip", 0);
		out.addProperty("vipCount", 0);
		out.addProperty("city", "");
		return out;
	}

	/** The queens the caller follows, with their latest trend, most recent first. */
	private String latest(AppServer server, long me, JsonObject in) {
		JsonArray list = new JsonArray();
		Set<Long> queens = follows.getOrDefault(me, new LinkedHashSet<Long>());
		for (long queen : queens) {
			JsonObject msg = new JsonObject();
			msg.addProperty("uid", queen);
			long updated = 0;
			for (Trend trend : trends) {
				if (trend.uid == queen) {
					msg.add("latestTrendMsg", trendJson(server, trend, me));
					updated = trend.created;
					break;
				}
			}
			msg.addProperty("updated", updated);
			msg.addProperty("latestTime", updated);
			list.add(msg);
		}
		return ok(list, server, queens.toArray(new Long[0]));
	}

	/** One row a constellation with queens, holding its first three by followers. */
	private String rankConstellations(AppServer server) {
		JsonArray list = new JsonArray();
		Set<Long> users = new LinkedHashSet<Long>();
		for (int constellation = 1; constellation <= 12; constellation++) {
			List<JsonObject> ranked = ranking(server, constellation);
			if (!ranked.isEmpty()) {
				JsonObject row = new JsonObject();
				row.addProperty("constellation", constellation);
				JsonArray top = new JsonArray();
				for (JsonObject one : ranked.subList(0, Math.min(3, ranked.size()))) {
					top.add(one);
					users.add(one.get("uid").getAsLong());
				}
				row.add("rankList", top);
				list.add(row);
			}
		}
		return ok(list, server, users.toArray(new Long[0]));
	}

	private String rankPage(AppServer server, JsonObject in) {
		List<JsonObject> ranked = ranking(server, (int) num(in, "constellation"));
		int size = in.has("pageSize") ? in.get("pageSize").getAsInt() : 24;
		int from = (Math.max(1, (int) num(in, "pageNum")) - 1) * size;
		JsonArray list = new JsonArray();
		Set<Long> users = new LinkedHashSet<Long>();
		for (int i = from; i < ranked.size() && i < from + size; i++) {
			list.add(ranked.get(i));
			users.add(ranked.get(i).get("uid").getAsLong());
		}
		return ok(list, server, users.toArray(new Long[0]));
	}

	/** The queens of a constellation (0: all that chose one), most followed first. */
	private List<JsonObject> ranking(AppServer server, int constellation) {
		List<JsonObject> ranked = new ArrayList<JsonObject>();
		for (Map.Entry<Long, Integer> queen : constellations.entrySet()) {
			AppServer.Account account = server.account(queen.getKey());
			boolean inConstellation = constellation == 0 ? queen.getValue() > 0 : queen.getValue() == constellation;
			if (account != null && account.gender == (app == 50 ? 2 : 1) && inConstellation) {
				JsonObject one = focus(queen.getKey(), 0);
				JsonObject rank = new JsonObject();
				rank.addProperty("uid", queen.getKey());
				rank.addProperty("constellation", queen.getValue());
				rank.addProperty("peopleNum", one.get("peopleNum").getAsInt());
				rank.addProperty("goldNum", 0);
				rank.addProperty("wealth", 0);
				rank.addProperty("city", "");
				ranked.add(rank);
			}
		}
		ranked.sort(Comparator.comparingInt((JsonObject r) -> -r.get("peopleNum").getAsInt()));
		return ranked;
	}

	private String exposurePage(AppServer server, long me, JsonObject in) {
		long before = num(in, "lastTime");
		int size = in.has("pageSize") ? in.get("pageSize").getAsInt() : 24;
		JsonArray list = new JsonArray();
		Set<Long> users = new LinkedHashSet<Long>();
		for (Exposure exposure : exposures) {
			if ((before <= 0 || exposure.created < before) && list.size() < size) {
				list.add(exposureJson(exposure, me));
				users.add(exposure.uid);
			}
		}
		return ok(list, server, users.toArray(new Long[0]));
	}

	private JsonObject exposureJson(Exposure exposure, long viewer) {
		JsonObject out = new JsonObject();
		out.addProperty("uid", exposure.uid);
		out.addProperty("type", exposure.type);
		out.addProperty("created", exposure.created);
		out.addProperty("peopleNum", focus(exposure.uid, viewer).get("peopleNum").getAsInt());
		out.addProperty("isFocus", follows.getOrDefault(viewer, new LinkedHashSet<Long>()).contains(exposure.uid));
		out.addProperty("city", "");
		return out;
	}

	private Trend trend(long id) {
		for (Trend trend : trends) {
			if (trend.id == id) {
				return trend;
			}
		}
		return null;
	}

	private static Comment comment(Trend trend, long id) {
		for (Comment comment : trend.comments) {
			if (comment.id == id) {
				return comment;
			}
		}
		return null;
	}

	private static long num(JsonObject in, String key) {
		return in.has(key) && !in.get(key).isJsonNull() ? in.get(key).getAsLong() : 0;
	}

	/** A user as the queen app reads one (servant.model.User). */
	private static JsonObject user(AppServer server, long uid) {
		AppServer.Account account = server.account(uid);
		JsonObject user = new JsonObject();
		user.addProperty("uid", uid);
		if (account != null) {
			user.addProperty("nickname", account.name);
			user.addProperty("gender", account.gender);
			user.addProperty("avatarUrl", account.logo);
			user.addProperty("avatarId", account.logo);
		}
		return user;
	}

	private static String ok(JsonElement result, AppServer server, Long... users) {
		JsonObject map = new JsonObject();
		for (Long uid : users) {
			map.add(String.valueOf(uid), user(server, uid));
		}
		return answer("200", "", result, map);
	}

	private static String notFound() {
		return answer("10004", "动态不存在", null, null);
	}

	private static String answer(String code, String msg, JsonElement result, JsonObject map) {
		JsonObject out = new JsonObject();
		out.addProperty("code", code);
		out.addProperty("msg", msg);
		out.addProperty("time", System.currentTimeMillis());
		if (result != null) {
			out.add("result", result);
		}
		if (map != null) {
			out.add("map", map);
		}
		return out.toString();
	}
}
