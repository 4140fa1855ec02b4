// Part of the stand-in for the app's server (see AppServer): the calls of the happy plot
// (lx.happyplot: communities, their feed, activities, sign-ups, ratings and replies) and of
// "isyou" (lx.isyou: the fate profile, today's lucky stars and the rank), all from what the app
// posted before.
package com.valleren.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import android.icu.util.ChineseCalendar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/** Communities, their activities and feed, comments, fate profiles, in memory. */
public class PlotEndpoints implements AppServer.Endpoints {
	/** The plot's token app type (tokenAppType of its comment calls, appType of its replies). */
	private static final long PLOT_APP = 9901;
	/** The app type under which an activity's ratings are kept. */
	private static final long RATING_APP = 20002;
	private static final int PAGE = 20;
	/** The kinds of feed item: 1 an activity published, 2 a check-in. */
	private static final int FEED_ACTIVITY = 1;
	private static final int FEED_CHECK_IN = 2;

	private static PlotEndpoints current;

	/** A community: a search offers one by the name it searches, and the first call that uses it keeps it. */
	static class Community {
		int id;
		String name;
		String area;
	}

	static class Activity {
		long id;
		int community;
		long sender;
		String topic;
		String content;
		String address;
		String image;
		long start;
		long end;
		long created;
		int maxNum;
		int siteStatus;
		int crowdsType;
		double lat;
		double lng;
		JsonObject ext;
		boolean deleted;
		final Set<Long> joined = new LinkedHashSet<Long>();
		/** Accounts that took it off their own list ("从我的活动删除"). */
		final Set<Long> hiddenFor = new HashSet<Long>();
	}

	private final Map<Integer, Community> communities = new LinkedHashMap<Integer, Community>();
	/** Communities a search offered that no call has used yet. */
	private final Map<Integer, Community> offered = new HashMap<Integer, Community>();
	private final Map<Long, Activity> activities = new LinkedHashMap<Long, Activity>();
	private final List<JsonObject> feed = new ArrayList<JsonObject>();
	/** Comments by "appType/appId", oldest first. */
	private final Map<String, List<JsonObject>> comments = new HashMap<String, List<JsonObject>>();
	private final Map<Long, Set<Long>> collections = new HashMap<Long, Set<Long>>();
	/** isyou: app tokens to {account, app type}; fate profiles by account. */
	private final Map<String, long[]> tokens = new HashMap<String, long[]>();
	private final Map<Long, JsonObject> profiles = new HashMap<Long, JsonObject>();
	private int nextCommunity = 1;
	private long nextActivity = 1;
	private long nextFeedItem = 1;
	private long nextComment = 1;

	PlotEndpoints() {
		current = this;
	}

	/** The activities that the running stand-in holds, as the detail answers them to an account. */
	public static List<String> activitiesSeenBy(long account) {
		List<String> found = new ArrayList<String>();
		PlotEndpoints part = current;
		if (part != null) {
			synchronized (part) {
				for (Activity a : part.activities.values()) {
					if (!a.deleted) {
						found.add(part.shout(null, a, account).toString());
					}
				}
			}
		}
		return found;
	}

	@Override
	public synchronized String answer(AppServer server, String path, Map<String, String> p, Long account) {
		if (!path.startsWith("/api/neighbor/") && !path.startsWith("/api/fate/")
				&& !path.equals("/api/appmanagement/getAppToken.jsp") && !isPlotComment(path, p)) {
			return null;
		}
		if (account == null) {
			return AppServer.json("s", -9);
		}
		String call = path.substring(path.lastIndexOf('/') + 1);
		switch (call) {
		case "searchXiaoQu.jsp":
			return searchCommunities(p);
		case "showUp.jsp":
			return checkIn(server, p, account);
		case "getXiaoquMShoutList.jsp":
			return communityFeed(p);
		case "sendOShoutEvent.jsp":
			return publish(server, p, account);
		case "searchOShout.jsp":
			return communityActivities(server, p, account);
		case "getMyOShout.jsp":
			return myActivities(server, p, account);
		case "searchCollect.jsp":
			return collected(server, p, account);
		case "getOShout.jsp":
			return detail(server, p, account);
		case "baoming.jsp":
			return signUp(server, p, account);
		case "quxiaobaoming.jsp":
			return quit(p, account);
		case "deleteOShout.jsp":
			return delete(p, account);
		case "getMyOShoutNum.jsp":
			return counts(account);
		case "comment_do.jsp":
			return comment(server, p, account);
		case "getCommentList.jsp":
			return commentList(p, account);
		case "getAppToken.jsp":
			return appToken(p, account);
		case "getProfileFate.jsp":
			return profile(server, p);
		case "setProfileFate.jsp":
			return saveProfile(p);
		case "getTodayRecommend.jsp":
			return todayRecommend(server, p);
		case "getFateScoreList.jsp":
			return rank(server, p);
		default:
			return null;
		}
	}

	/** The generic comment calls belong to the plot when they name its app types. */
	private static boolean isPlotComment(String path, Map<String, String> p) {
		if (!path.equals("/api/app/comment_do.jsp") && !path.equals("/api/app/getCommentList.jsp")) {
			return false;
		}
		long appType = AppServer.toLong(p.get("appType"));
		return AppServer.toLong(p.get("tokenAppType")) == PLOT_APP || appType == PLOT_APP || appType == RATING_APP;
	}

	// ---- communities and their feed ----

	/**
	 * The known communities whose name holds the searched name; when none of the area is named
	 * so exactly, the searched name is offered first as a community there (as a map's search finds
	 * the place it names).
	 */
	private String searchCommunities(Map<String, String> p) {
		String name = p.get("name") == null ? "" : p.get("name").trim();
		String area = p.get("sheng") == null ? "" : p.get("sheng");
		List<Community> found = new ArrayList<Community>();
		boolean known = name.isEmpty();
		for (Community c : communities.values()) {
			known |= c.name.equals(name) && c.area.equals(area);
			if (c.name.contains(name)) {
				found.add(c);
			}
		}
		if (!known) {
			Community offer = null;
			for (Community c : offered.values()) {
				offer = c.name.equals(name) && c.area.equals(area) ? c : offer;
			}
			if (offer == null) {
				offer = new Community();
				offer.id = nextCommunity++;
				offer.name = name;
				offer.area = area;
				offered.put(offer.id, offer);
			}
			found.add(0, offer);
		}
		List<JsonObject> answer = new ArrayList<JsonObject>();
		for (Community c : found) {
			JsonObject o = new JsonObject();
			o.addProperty("id", c.id);
			o.addProperty("name", c.name);
			o.addProperty("address", c.area);
			answer.add(o);
		}
		return data(page(answer, AppServer.toInt(p.get("pagenum"))));
	}

	/** The community of this id; an offered one is kept from its first use on. */
	private Community community(String id) {
		int key = AppServer.toInt(id);
		Community c = offered.remove(key);
		if (c != null) {
			communities.put(key, c);
		}
		return communities.get(key);
	}

	private String checkIn(AppServer server, Map<String, String> p, long account) {
		Community c = community(p.get("xid"));
		if (c == null) {
			return AppServer.json("s", -1, "msg", "请先选择小区");
		}
		JsonObject item = feedItem(server, c.id, account, FEED_CHECK_IN, 0, "我来\"" + c.name + "\"小区报到啦！");
		return AppServer.json("s", 1, "id", item.get("mShoutId").getAsLong(), "msg", "冒泡成功");
	}

	private JsonObject feedItem(AppServer server, int community, long sender, int kind, long activity, String content) {
		JsonObject item = person(server, sender, new JsonObject());
		item.addProperty("mShoutId", nextFeedItem++);
		item.addProperty("xid", community);
		item.addProperty("content", content);
		item.addProperty("date", System.currentTimeMillis());
		JsonObject ext = new JsonObject();
		ext.addProperty("xiaoqu_otype", kind);
		ext.addProperty("xiaoqu_mshout_oshoutId", activity);
		item.add("extJson", ext);
		feed.add(item);
		return item;
	}

	/** A community's feed, newest first, without the items the app has already (existIds). */
	private String communityFeed(Map<String, String> p) {
		int community = AppServer.toInt(p.get("xid"));
		community(p.get("xid"));
		Set<String> have = ids(p.get("existIds"));
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (int i = feed.size() - 1; i >= 0 && found.size() < PAGE; i--) {
			JsonObject item = feed.get(i);
			if (item.get("xid").getAsInt() == community && !have.contains(item.get("mShoutId").getAsString())) {
				found.add(item);
			}
		}
		JsonObject inner = new JsonObject();
		inner.add("data", array(found));
		JsonObject answer = new JsonObject();
		answer.add("data", inner);
		return answer.toString();
	}

	// ---- activities ----

	private String publish(AppServer server, Map<String, String> p, long account) {
		Community c = community(p.get("xid"));
		long start = AppServer.toLong(p.get("startTime"));
		long end = AppServer.toLong(p.get("endTime"));
		if (c == null || AppServer.isBlank(p.get("topic")) || start <= 0 || end <= start) {
			return AppServer.json("s", -1, "msg", "发布失败");
		}
		Activity a = new Activity();
		a.id = nextActivity++;
		a.community = c.id;
		a.sender = account;
		a.topic = p.get("topic");
		a.content = p.get("content");
		a.address = p.get("xiaoqu_didian");
		a.image = p.get("filePath");
		a.start = start;
		a.end = end;
		a.created = System.currentTimeMillis();
		a.maxNum = AppServer.toInt(p.get("xiaoqu_maxren"));
		a.siteStatus = AppServer.toInt(p.get("xiaoqu_changdi"));
		a.crowdsType = AppServer.toInt(p.get("xiaoqu_huodongtype"));
		a.lat = toDouble(p.get("lat"));
		a.lng = toDouble(p.get("lng"));
		try {
			a.ext = JsonParser.parseString(p.get("extJson")).getAsJsonObject();
		} catch (RuntimeException e) {
			a.ext = new JsonObject();
		}
		a.joined.add(account);
		activities.put(a.id, a);
		feedItem(server, c.id, account, FEED_ACTIVITY, a.id, a.topic);
		return AppServer.json("s", 1, "id", a.id);
	}

	/**
	 * The community's activities of an age group (0 all) and state (0 all, 1 going on, 2 to come,
	 * 3 ended), newest first; the senders already shown (ids) are left out, which is how the app
	 * asks for more.
	 */
	private String communityActivities(AppServer server, Map<String, String> p, long account) {
		int community = AppServer.toInt(p.get("xid"));
		community(p.get("xid"));
		Set<String> shownSenders = ids(p.get("ids"));
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (Activity a : newestFirst()) {
			if ((community <= 0 || a.community == community) && !shownSenders.contains(Long.toString(a.sender))
					&& ofAge(a, AppServer.toInt(p.get("xiaoqu_huodongtype"))) && inState(a, AppServer.toInt(p.get("filterType ")))) {
				found.add(shout(server, a, account));
			}
		}
		return data(found.subList(0, Math.min(PAGE, found.size())));
	}

	/** The account's activities: qtype 1 all, 2 those it organizes, 3 those it joined. */
	private String myActivities(AppServer server, Map<String, String> p, long account) {
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (Activity a : mine(account, AppServer.toInt(p.get("qtype")))) {
			if (inState(a, AppServer.toInt(p.get("filterType ")))) {
				found.add(shout(server, a, account));
			}
		}
		return data(page(found, AppServer.toInt(p.get("pageNum"))));
	}

	private List<Activity> mine(long account, int scope) {
		List<Activity> found = new ArrayList<Activity>();
		for (Activity a : newestFirst()) {
			if (a.hiddenFor.contains(account) || !a.joined.contains(account)) {
				continue;
			}
			boolean organizes = a.sender == account;
			if (scope <= 1 || (scope == 2 && organizes) || (scope == 3 && !organizes)) {
				found.add(a);
			}
		}
		return found;
	}

	private String collected(AppServer server, Map<String, String> p, long account) {
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (Activity a : newestFirst()) {
			if (collectedBy(account).contains(a.id) && inState(a, AppServer.toInt(p.get("filterType ")))) {
				found.add(shout(server, a, account));
			}
		}
		return data(page(found, AppServer.toInt(p.get("pageNum"))));
	}

	/** How many activities the account has on its list, and how many it collected. */
	private String counts(long account) {
		JsonObject data = new JsonObject();
		data.addProperty("eventNum", mine(account, 1).size());
		data.addProperty("collectNum", collectedBy(account).size());
		JsonObject answer = new JsonObject();
		answer.addProperty("s", 1);
		answer.add("data", data);
		return answer.toString();
	}

	private Set<Long> collectedBy(long account) {
		Set<Long> set = collections.get(account);
		return set == null ? Collections.<Long>emptySet() : set;
	}

	private String detail(AppServer server, Map<String, String> p, long account) {
		Activity a = activity(p);
		if (a == null) {
			return AppServer.json("s", -1, "msg", "活动不存在");
		}
		return shout(server, a, account).toString();
	}

	private String signUp(AppServer server, Map<String, String> p, long account) {
		Activity a = activity(p);
		if (a == null) {
			return AppServer.json("s", -1, "msg", "活动不存在");
		}
		if (a.joined.contains(account)) {
			return AppServer.json("s", -2, "msg", "已参加活动");
		}
		if (System.currentTimeMillis() >= a.end) {
			return AppServer.json("s", -3, "msg", "活动已结束");
		}
		if (a.maxNum > 0 && a.joined.size() >= a.maxNum) {
			return AppServer.json("s", -4, "msg", "该活动已满员");
		}
		a.joined.add(account);
		a.hiddenFor.remove(account);
		notice(server, a, account, "参加了你的活动“" + a.topic + "”");
		return AppServer.json("s", 1, "msg", "报名成功");
	}

	private String quit(Map<String, String> p, long account) {
		Activity a = activity(p);
		if (a == null || a.sender == account || !a.joined.contains(account)) {
			return AppServer.json("s", -1, "msg", "未参加该活动");
		}
		a.joined.remove(account);
		return AppServer.json("s", 1, "msg", "已退出活动");
	}

	/** The organizer cancels the activity; one who joined takes it off its own list. */
	private String delete(Map<String, String> p, long account) {
		Activity a = activity(p);
		if (a == null) {
			return AppServer.json("s", -1, "msg", "活动不存在");
		}
		if (a.sender == account) {
			a.deleted = true;
		} else if (a.joined.contains(account)) {
			a.hiddenFor.add(account);
		} else {
			return AppServer.json("s", -2, "msg", "不能删除别人的活动");
		}
		return AppServer.json("s", 1);
	}

	private Activity activity(Map<String, String> p) {
		Activity a = activities.get(AppServer.toLong(p.get("oShoutId")));
		return a == null || a.deleted ? null : a;
	}

	private List<Activity> newestFirst() {
		List<Activity> list = new ArrayList<Activity>();
		for (Activity a : activities.values()) {
			if (!a.deleted) {
				list.add(0, a);
			}
		}
		return list;
	}

	private static boolean ofAge(Activity a, int crowdsType) {
		return crowdsType <= 0 || a.crowdsType == crowdsType;
	}

	private static boolean inState(Activity a, int state) {
		long now = System.currentTimeMillis();
		switch (state) {
		case 1:
			return a.start <= now && now < a.end;
		case 2:
			return now < a.start;
		case 3:
			return now >= a.end;
		default:
			return true;
		}
	}

	/** An activity as the app's PlotShout reads it, seen by an account. */
	private JsonObject shout(AppServer server, Activity a, long viewer) {
		JsonObject o = person(server, a.sender, new JsonObject());
		Community c = communities.get(a.community);
		o.addProperty("oShoutId", a.id);
		o.addProperty("id", a.community);
		o.addProperty("name", c == null ? "" : c.name);
		o.addProperty("topic", a.topic);
		o.addProperty("content", a.content == null ? "" : a.content);
		o.addProperty("date", a.created);
		o.addProperty("lat", a.lat);
		o.addProperty("lng", a.lng);
		o.addProperty("joined", a.joined.contains(viewer) ? 1 : 0);
		List<JsonObject> ratings = comments(RATING_APP, a.id);
		o.addProperty("pingjiaCount", ratings.size());
		o.addProperty("dafenFlag", mayRate(a, viewer) ? 1 : 0);
		if (!AppServer.isBlank(a.image)) {
			o.addProperty("oShoutImg", a.image);
			o.addProperty("smallOShoutImg", a.image);
		}
		JsonObject ext = a.ext.deepCopy();
		ext.addProperty("xiaoqu_changdi", a.siteStatus);
		ext.addProperty("xiaoqu_huodongtype", a.crowdsType);
		ext.addProperty("startTime", a.start);
		ext.addProperty("endTime", a.end);
		ext.addProperty("xiaoqu_didian", a.address == null ? "" : a.address);
		ext.addProperty("xiaoqu_ren", a.joined.size());
		ext.addProperty("xiaoqu_maxren", a.maxNum);
		ext.addProperty("xiaoqu_name", c == null ? "" : c.name);
		o.add("extJson", ext);
		JsonArray crew = new JsonArray();
		for (long id : a.joined) {
			AppServer.Account member = server == null ? null : server.account(id);
			JsonObject m = new JsonObject();
			m.addProperty("id", id);
			m.addProperty("name", member == null ? "" : member.name);
			m.addProperty("logo", member == null || member.logo == null ? "" : member.logo);
			m.addProperty("gender", member == null ? 0 : member.gender);
			m.addProperty("age", member == null ? 0 : age(member.birthday));
			crew.add(m);
		}
		o.add("canyu", crew);
		return o;
	}

	/** One who joined another's activity rates it once. */
	private boolean mayRate(Activity a, long account) {
		if (a.sender == account || !a.joined.contains(account)) {
			return false;
		}
		for (JsonObject r : comments(RATING_APP, a.id)) {
			if (r.get("senderAccid").getAsLong() == account) {
				return false;
			}
		}
		return true;
	}

	// ---- comments: replies (app type 9901) and ratings (20002) of an activity ----

	private String comment(AppServer server, Map<String, String> p, long account) {
		long appType = AppServer.toLong(p.get("appType"));
		long appId = AppServer.toLong(p.get("appId"));
		int star = AppServer.toInt(p.get("star"));
		Activity a = activities.get(appId);
		if (a == null || a.deleted || AppServer.isBlank(p.get("commentContent"))) {
			return AppServer.json("s", -1, "msg", "评论失败");
		}
		if (appType == RATING_APP && (star < 1 || star > 5 || !mayRate(a, account))) {
			return AppServer.json("s", -2, "msg", "不能打分");
		}
		JsonObject c = person(server, account, new JsonObject());
		c.addProperty("id", nextComment++);
		c.addProperty("appId", appId);
		c.addProperty("appType", appType);
		c.addProperty("createTime", System.currentTimeMillis());
		c.addProperty("content", p.get("commentContent"));
		c.addProperty("title", p.get("title"));
		c.addProperty("receiverAccid", AppServer.toLong(p.get("receiverAccountId")));
		JsonObject ext = new JsonObject();
		ext.addProperty("star", star);
		c.add("extJson", ext);
		String key = appType + "/" + appId;
		if (!comments.containsKey(key)) {
			comments.put(key, new ArrayList<JsonObject>());
		}
		comments.get(key).add(c);
		notice(server, a, account, (appType == RATING_APP ? "给你的活动“" + a.topic + "”打了" + star + "星：" : "回复了你的活动“"
				+ a.topic + "”：") + p.get("commentContent"));
		return AppServer.json("s", 1, "id", c.get("id").getAsLong());
	}

	/** An activity's comments of one app type, newest first, older than minId when it is given. */
	private String commentList(Map<String, String> p, long account) {
		long appType = AppServer.toLong(p.get("appType"));
		long appId = AppServer.toLong(p.get("appId"));
		long below = AppServer.toLong(p.get("minId"));
		int num = AppServer.toInt(p.get("num"));
		List<JsonObject> all = comments(appType, appId);
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (int i = all.size() - 1; i >= 0 && found.size() < (num > 0 ? num : PAGE); i--) {
			if (below <= 0 || all.get(i).get("id").getAsLong() < below) {
				found.add(all.get(i));
			}
		}
		JsonObject answer = new JsonObject();
		answer.add("data", array(found));
		answer.addProperty("count", all.size());
		Activity a = activities.get(appId);
		answer.addProperty("dafenFlag", a != null && mayRate(a, account) ? 1 : 0);
		return answer.toString();
	}

	/**
	 * Tells the activity's organiser that another member joined, replied or rated: a notice of the
	 * plot's type (sysType 9901), which its message tab lists for the office it is opened in (the
	 * nearby one, -3), pushed as the other parts push theirs.
	 */
	private static void notice(AppServer server, Activity a, long from, String content) {
		AppServer.Account sender = server.account(from);
		if (a.sender == from || sender == null || server.xmpp == null) {
			return;
		}
		JsonObject n = new JsonObject();
		n.addProperty("id", (int) (System.nanoTime() & 0x3fffffff));
		n.addProperty("sysType", PLOT_APP);
		n.addProperty("appType", PLOT_APP);
		n.addProperty("appId", a.id);
		n.addProperty("sAccountId", from);
		n.addProperty("sAccountName", sender.name);
		n.addProperty("sAccountLogo", sender.logo == null ? "" : sender.logo);
		n.addProperty("sAccountGender", sender.gender);
		n.addProperty("senderId", from);
		n.addProperty("content", content);
		n.addProperty("createTime", System.currentTimeMillis());
		n.addProperty("organizationId", -3);
		server.xmpp.push(a.sender, "tixasns:iq:newnotification", n.toString());
	}

	private List<JsonObject> comments(long appType, long appId) {
		List<JsonObject> list = comments.get(appType + "/" + appId);
		return list == null ? Collections.<JsonObject>emptyList() : list;
	}

	// ---- isyou ----

	private String appToken(Map<String, String> p, long account) {
		long appType = AppServer.toLong(p.get("appType"));
		if (appType != 42 && appType != 43) {
			return AppServer.json("s", -1);
		}
		String token = account + "-" + appType + "-" + Long.toHexString(Double.doubleToLongBits(Math.random()));
		tokens.put(token, new long[] { account, appType });
		return AppServer.json("appToken", token);
	}

	private Long tokenOwner(Map<String, String> p) {
		long[] owner = tokens.get(p.get("appToken"));
		return owner == null ? null : owner[0];
	}

	/** The token owner's fate profile: s 1 once it is filled in, else the account's own data. */
	private String profile(AppServer server, Map<String, String> p) {
		Long owner = tokenOwner(p);
		if (owner == null) {
			return AppServer.json("s", -9);
		}
		JsonObject saved = profiles.get(owner);
		JsonObject o = saved != null ? saved.deepCopy() : new JsonObject();
		AppServer.Account a = server.account(owner);
		o.addProperty("aid", owner);
		o.addProperty("s", saved != null ? 1 : 0);
		o.addProperty("name", a == null ? "" : a.name);
		if (saved == null) {
			o.addProperty("gender", a == null ? 0 : a.gender);
		}
		o.addProperty("age", a == null ? 0 : age(a.birthday));
		return o.toString();
	}

	/** Keeps the fate profile of the token's owner; answers 1, as DataCheckCallback reads it. */
	private String saveProfile(Map<String, String> p) {
		Long owner = tokenOwner(p);
		int gender = AppServer.toInt(p.get("gender"));
		int zodiac = AppServer.toInt(p.get("zodiac"));
		int blood = AppServer.toInt(p.get("bloodType"));
		int hour = AppServer.toInt(p.get("birthdayHour"));
		String year = p.get("birthdayYear");
		String monthDay = p.get("birthdayMonth");
		if (owner == null || gender < 1 || gender > 2 || zodiac < 1 || zodiac > 12 || blood < 1 || blood > 4
				|| hour < 1 || hour > 12 || AppServer.isBlank(year) || AppServer.isBlank(monthDay)) {
			return "0";
		}
		JsonObject o = new JsonObject();
		o.addProperty("gender", gender);
		o.addProperty("zodiac", zodiac);
		o.addProperty("bloodType", blood);
		o.addProperty("birthdayHour", hour);
		o.addProperty("birthdayYear", year);
		o.addProperty("birthdayMonth", monthDay);
		o.addProperty("birthday", year + "-" + monthDay);
		o.addProperty("homeTown", p.get("homeTown") == null ? "" : p.get("homeTown"));
		o.addProperty("occupation", p.get("occupation") == null ? "" : p.get("occupation"));
		o.addProperty("des", p.get("occupation") == null ? "" : p.get("occupation"));
		profiles.put(owner, o);
		return "1";
	}

	/**
	 * Today's lucky stars of the token's owner: for love (topic 1), career (3) and money (4) the
	 * one of the other filled-in profiles that scores best with it today.
	 */
	private String todayRecommend(AppServer server, Map<String, String> p) {
		Long owner = tokenOwner(p);
		if (owner == null || !profiles.containsKey(owner)) {
			return AppServer.json("s", -1);
		}
		Calendar today = Calendar.getInstance();
		JsonArray lucky = new JsonArray();
		for (int topic : new int[] { 1, 3, 4 }) {
			long best = 0;
			int bestScore = -1;
			for (long other : profiles.keySet()) {
				int score = score(owner, other, topic, today);
				if (other != owner && score > bestScore) {
					best = other;
					bestScore = score;
				}
			}
			if (bestScore >= 0) {
				JsonObject star = candidate(server, best);
				star.addProperty("topic", topic);
				lucky.add(star);
			}
		}
		JsonObject recommend = new JsonObject();
		recommend.add("data", lucky);
		JsonObject answer = new JsonObject();
		answer.addProperty("gDes", new SimpleDateFormat("yyyy年M月d日", Locale.CHINA).format(today.getTime()));
		answer.addProperty("dayOfWeekStr", new SimpleDateFormat("EEEE", Locale.CHINA).format(today.getTime()));
		answer.addProperty("lDes", lunarDate(today));
		answer.add("recommend", recommend);
		return answer.toString();
	}

	/**
	 * The day's date on the platform's Chinese calendar (as ZodiacCalculator reads it), in the form
	 * the result's title shows after "农历": the cycle's year, the month and the day, e.g. 甲辰年四月十三.
	 */
	private static String lunarDate(Calendar day) {
		ChineseCalendar lunar = new ChineseCalendar(day.getTime());
		int year = lunar.get(ChineseCalendar.YEAR) - 1;
		int date = lunar.get(ChineseCalendar.DAY_OF_MONTH);
		String digits = "一二三四五六七八九十";
		String month = (lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 1 ? "闰" : "")
				+ "正二三四五六七八九十冬腊".charAt(lunar.get(ChineseCalendar.MONTH)) + "月";
		return "甲乙丙丁戊己庚辛壬癸".charAt(year % 10) + "" + "子丑寅卯辰巳午未申酉戌亥".charAt(year % 12) + "年" + month
				+ (date <= 10 ? "初" + digits.charAt(date - 1) : date < 20 ? "十" + digits.charAt(date - 11)
						: date == 20 ? "二十" : date < 30 ? "廿" + digits.charAt(date - 21) : "三十");
	}

	/** The other filled-in profiles (of one gender, when it is 1 or 2) with their scores with the owner. */
	private String rank(AppServer server, Map<String, String> p) {
		Long owner = tokenOwner(p);
		if (owner == null || !profiles.containsKey(owner)) {
			return "[]";
		}
		int gender = AppServer.toInt(p.get("gender"));
		Calendar today = Calendar.getInstance();
		JsonArray list = new JsonArray();
		for (long other : profiles.keySet()) {
			if (other == owner || (gender > 0 && profiles.get(other).get("gender").getAsInt() != gender)) {
				continue;
			}
			JsonObject c = candidate(server, other);
			int love = score(owner, other, 1, today);
			int career = score(owner, other, 3, today);
			int money = score(owner, other, 4, today);
			c.addProperty("ganqingScore", love);
			c.addProperty("shiyeScore", career);
			c.addProperty("caiyunScore", money);
			c.addProperty("zongheScore", (love + career + money) / 3);
			c.addProperty("ms", (love + career + money) / 3);
			list.add(c);
		}
		return list.toString();
	}

	private JsonObject candidate(AppServer server, long account) {
		JsonObject profile = profiles.get(account);
		AppServer.Account a = server.account(account);
		JsonObject c = new JsonObject();
		c.addProperty("aid", account);
		c.addProperty("name", a == null ? "" : a.name);
		c.addProperty("logo", a == null || a.logo == null ? "" : a.logo);
		c.addProperty("gender", profile.get("gender").getAsInt());
		c.addProperty("age", age(profile.get("birthdayYear").getAsString()));
		c.addProperty("des", profile.get("des").getAsString());
		return c;
	}

	/**
	 * How two fate profiles suit each other today on a topic, 0 to 99: the closer their zodiac
	 * animals, blood types and birth hours (each topic weighs them differently), the higher; the
	 * day of the year moves it a little.
	 */
	private int score(long a, long b, int topic, Calendar day) {
		JsonObject x = profiles.get(a);
		JsonObject y = profiles.get(b);
		int zodiac = 6 - Math.abs(6 - Math.abs(x.get("zodiac").getAsInt() - y.get("zodiac").getAsInt()));
		int blood = x.get("bloodType").getAsInt() == y.get("bloodType").getAsInt() ? 0 : 1;
		int hour = 6 - Math.abs(6 - Math.abs(x.get("birthdayHour").getAsInt() - y.get("birthdayHour").getAsInt()));
		int[] weight = topic == 1 ? new int[] { 6, 10, 2 } : topic == 3 ? new int[] { 3, 4, 6 } : new int[] { 4, 2, 5 };
		int distance = zodiac * weight[0] + blood * weight[1] + hour * weight[2];
		return Math.max(0, 99 - distance - (int) ((a + b + day.get(Calendar.DAY_OF_YEAR)) % 7));
	}

	// ---- helpers ----

	/** The sender fields of an account. */
	private static JsonObject person(AppServer server, long account, JsonObject o) {
		AppServer.Account a = server == null ? null : server.account(account);
		o.addProperty("senderAccid", account);
		o.addProperty("senderName", a == null ? "" : a.name);
		o.addProperty("senderLogo", a == null || a.logo == null ? "" : a.logo);
		o.addProperty("senderGender", a == null ? 0 : a.gender);
		return o;
	}

	private static int age(String birthYear) {
		int year = AppServer.toInt(birthYear == null || birthYear.length() < 4 ? birthYear : birthYear.substring(0, 4));
		return year > 0 ? Calendar.getInstance().get(Calendar.YEAR) - year : 0;
	}

	private static Set<String> ids(String commaList) {
		Set<String> set = new HashSet<String>();
		if (commaList != null) {
			set.addAll(Arrays.asList(commaList.split(",")));
		}
		return set;
	}

	/** Page n (from 1; 0 counts as 1) of 20. */
	private static List<JsonObject> page(List<JsonObject> all, int n) {
		int from = Math.max(0, (n - 1) * PAGE);
		return from >= all.size() ? Collections.<JsonObject>emptyList() : all.subList(from, Math.min(all.size(), from + PAGE));
	}

	private static String data(List<JsonObject> list) {
		JsonObject answer = new JsonObject();
		answer.add("data", array(list));
		return answer.toString();
	}

	private static JsonArray array(List<JsonObject> list) {
		JsonArray array = new JsonArray();
		for (JsonObject o : list) {
			array.add(o);
		}
		return array;
	}

	private static double toDouble(String s) {
		try {
			return Double.parseDouble(s);
		} catch (RuntimeException e) {
			return 0;
		}
	}
}
