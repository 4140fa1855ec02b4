// Part of the stand-in for the app's server (see AppServer): the calls of the anything app
// (lxanything, AnythingApi: identities, "please help" posts, help, evaluations, supports, visits,
// comments, custom activities), all from what the app posted before.
package com.valleren.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Identities, posts, supports, visits and custom activities, per app type, in memory. */
public class AnythingEndpoints implements AppServer.Endpoints {
	private static final String BASE = "/api/anything/";
	/** The app type under which the visits of a person are asked for (VisitorListAct). */
	private static final long VISIT_APP = 20003;
	/** Post ids start here, apart from the feed's shouts. */
	private static final long FIRST_POST = 7000001;
	private static final long DAY = 24 * 60 * 60 * 1000L;
	/** How far (km) from the asker's position a post is near (the post filter's location 1). */
	private static final double NEAR = 20;

	/** A person's identity in one app type (created by saving its introduction). */
	static class Person {
		long id;
		/** -2 not created, 0 off, 1 on. */
		int identity = -2;
		/** 1: shown on the map. */
		int status = 1;
		String city = "";
		String content = "";
		double lat, lng;
		long time;
		long regTime;
		final List<Integer> scores = new ArrayList<Integer>();
		/** Supporter id to the support's words and time. */
		final Map<Long, Object[]> supporters = new LinkedHashMap<Long, Object[]>();
		/** Visitor id to the times of the visits. */
		final Map<Long, List<Long>> visits = new LinkedHashMap<Long, List<Long>>();
	}

	static class Comment {
		long id, sender, replyTo, time;
		String content;
	}

	/** A "please help" post. */
	static class Post {
		long id, appType, sender, helper, time;
		/** Deeds' LF_STATUS_*: 0 nobody helps yet, 2 somebody helps, 1 evaluated. */
		int status;
		String content = "", pics = "", address = "";
		double lat, lng;
		int score;
		boolean success, asDeed;
		String evaluation = "";
		final List<Comment> comments = new ArrayList<Comment>();
		final Set<Long> collectors = new LinkedHashSet<Long>();
		final Set<Long> reports = new LinkedHashSet<Long>();
	}

	/** A custom activity ("我是..."): an app type of its own. */
	static class Custom {
		long appType, creator, mType;
		String name = "", logo = "", content = "", tag = "";
		int isPrivate = 2;
		final Set<Long> members = new LinkedHashSet<Long>();
	}

	private final Map<String, Person> persons = new HashMap<String, Person>();
	private final List<Post> posts = new ArrayList<Post>();
	private final Map<Long, Custom> customs = new LinkedHashMap<Long, Custom>();
	private long nextPost = FIRST_POST;
	private long nextComment = 1;
	private long nextCustom = 100;

	@Override
	public String answer(AppServer server, String path, Map<String, String> p, Long account) {
		if (path.equals("/api/app/getAppVisitorList.jsp") && AppServer.toLong(p.get("appType")) == VISIT_APP) {
			return visitors(server, p);
		}
		if (path.equals("/api/mutual/mShout/deleteMShout.jsp")) {
			return deletePost(p, account);
		}
		// The detail's base class (AppDetailSelect) asks with the post's id as the app type.
		Post asked = path.equals("/api/app/getCommentList.jsp") ? post(AppServer.toLong(p.get("appType"))) : null;
		if (asked != null) {
			return commentList(server, asked, p);
		}
		if (!path.startsWith(BASE)) {
			return null;
		}
		String page = path.substring(BASE.length());
		if (page.equals("uploadPic.jsp")) {
			return p.get("file") == null ? "" : p.get("file");
		}
		if (account == null) {
			return AppServer.json("s", -9);
		}
		long appType = AppServer.toLong(p.get("appType"));
		switch (page) {
		case "saveIdentity.jsp":
			return saveIdentity(account, appType, p);
		case "setStatus.jsp":
			person(appType, account).status = AppServer.toInt(p.get("status"));
			return AppServer.json("s", 1);
		case "setIdentity.jsp":
			return setIdentity(account, appType, AppServer.toInt(p.get("flag")));
		case "myInfo.jsp":
			return ok(detail(server, appType, account, account, p));
		case "infoPage.jsp":
			return infoPage(account, appType, AppServer.toInt(p.get("type")));
		case "details.jsp":
			return details(server, account, appType, p);
		case "nearby.jsp":
		case "latest.jsp":
			return people(server, account, appType, p, page.equals("nearby.jsp"));
		case "publishHelp.jsp":
			return publish(account, appType, p);
		case "deedList.jsp":
			return deedList(server, account, appType, p);
		case "deeds.jsp":
			return deeds(server, account, appType, p);
		case "helpList.jsp":
			return helpList(server, account, appType, p);
		case "collect.jsp":
			return collect(account, p);
		case "comments.jsp":
			return comments(server, account, p);
		case "sendComment.jsp":
			return sendComment(account, p);
		case "evaluate.jsp":
			return evaluate(account, appType, p);
		case "support.jsp":
			return support(account, appType, AppServer.toLong(p.get("showAccountId")),
					AppServer.toInt(p.get("flag")), p.get("content"));
		case "supportDeeds.jsp":
			return supportDeeds(account, p);
		case "supporters.jsp":
		case "supporting.jsp":
			return supportList(server, account, appType, p, page.equals("supporters.jsp"));
		case "achieve.jsp":
			return achieve(server, account, appType, p);
		case "report.jsp":
			return report(account, p);
		case "custom/detail.jsp":
			return customDetail(appType);
		case "custom/create.jsp":
			return createCustom(account, p);
		case "custom/modify.jsp":
			return modifyCustom(account, appType, p);
		case "custom/members.jsp":
			return customMembers(server, appType);
		case "custom/addMembers.jsp":
		case "custom/removeMembers.jsp":
			return changeMembers(server, account, appType, p.get("ids"), page.equals("custom/addMembers.jsp"));
		case "custom/inviteContacts.jsp":
			return inviteContacts(server, account, appType);
		default:
			return null;
		}
	}

	// --- identities

	private Person person(long appType, long id) {
		String key = appType + ":" + id;
		Person person = persons.get(key);
		if (person == null) {
			person = new Person();
			person.id = id;
			persons.put(key, person);
		}
		return person;
	}

	private String saveIdentity(long account, long appType, Map<String, String> p) {
		if (AppServer.isBlank(p.get("content")) || AppServer.isBlank(p.get("city"))) {
			return AppServer.json("s", -1);
		}
		Person person = person(appType, account);
		if (person.identity == -2) {
			person.identity = 1;
			person.regTime = System.currentTimeMillis();
		}
		person.content = p.get("content");
		person.city = p.get("city");
		person.lat = number(p.get("lat"));
		person.lng = number(p.get("lng"));
		person.time = System.currentTimeMillis();
		return AppServer.json("s", 1);
	}

	private String setIdentity(long account, long appType, int flag) {
		Person person = person(appType, account);
		if (person.identity == -2) {
			return AppServer.json("s", -2);
		}
		person.identity = flag == 1 ? 1 : 0;
		return AppServer.json("s", 1);
	}

	private static double number(String s) {
		try {
			double d = Double.parseDouble(s);
			return Double.isNaN(d) ? 0 : d;
		} catch (Exception e) {
			return 0;
		}
	}

	static int age(AppServer.Account account) {
		int year = AppServer.toInt(account.birthday);
		return year > 0 ? Calendar.getInstance().get(Calendar.YEAR) - year : 0;
	}

	/** The distance between two points in km (0 when either is unknown). */
	static double distance(double lat1, double lng1, double lat2, double lng2) {
		if ((lat1 == 0 && lng1 == 0) || (lat2 == 0 && lng2 == 0)) {
			return 0;
		}
		double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
				* Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	private int score(Person person) {
		if (person.scores.isEmpty()) {
			return 0;
		}
		int sum = 0;
		for (int s : person.scores) {
			sum += s;
		}
		return Math.round((float) sum / person.scores.size());
	}

	private int postsSent(long appType, long id) {
		int n = 0;
		for (Post post : posts) {
			if (post.appType == appType && post.sender == id) {
				n++;
			}
		}
		return n;
	}

	private int supporting(long appType, long id) {
		int n = 0;
		for (Map.Entry<String, Person> e : persons.entrySet()) {
			if (e.getKey().startsWith(appType + ":") && e.getValue().supporters.containsKey(id)) {
				n++;
			}
		}
		return n;
	}

	/** A person in the shape of Anything(obj, true), with their posts. */
	private JsonObject detail(AppServer server, long appType, long viewer, long id, Map<String, String> p) {
		AppServer.Account account = server.account(id);
		Person person = person(appType, id);
		JsonObject o = new JsonObject();
		o.addProperty("showAccountId", id);
		o.addProperty("name", account == null ? "" : account.name);
		o.addProperty("logo", account == null || account.logo == null ? "" : account.logo);
		o.addProperty("gender", account == null ? 0 : account.gender);
		o.addProperty("age", account == null ? 0 : age(account));
		o.addProperty("birthdayFlag", account != null && age(account) > 0 ? 1 : 0);
		o.addProperty("didiPerson_cityName", person.city);
		o.addProperty("didiPerson_content", person.content);
		o.addProperty("didiPerson_status", person.status);
		o.addProperty("didiPerson_identityFlag", person.identity);
		o.addProperty("didiPerson_score", score(person));
		o.addProperty("didiPerson_lat", person.lat);
		o.addProperty("didiPerson_lng", person.lng);
		o.addProperty("lf_time", person.regTime);
		o.addProperty("rsupportnum", person.supporters.size());
		o.addProperty("ssupportnum", supporting(appType, id));
		o.addProperty("spostnum", postsSent(appType, id));
		int collected = 0;
		for (Post post : posts) {
			if (post.appType == appType && post.collectors.contains(id)) {
				collected++;
			}
		}
		o.addProperty("cpostnum", collected);
		o.addProperty("visitorNum", person.visits.size());
		o.addProperty("supportFlag", person.supporters.containsKey(viewer) ? 1 : 0);
		Custom custom = customs.get(appType);
		o.addProperty("appTypeDes", custom == null ? "" : custom.name);
		JsonArray list = new JsonArray();
		for (int i = posts.size() - 1; i >= 0; i--) {
			Post post = posts.get(i);
			if (post.appType == appType && post.sender == id) {
				list.add(postJson(server, post, viewer, p));
			}
		}
		o.add("posts", list);
		return o;
	}

	private String details(AppServer server, long viewer, long appType, Map<String, String> p) {
		long id = AppServer.toLong(p.get("showAccountId"));
		if (server.account(id) == null) {
			return AppServer.json("s", -1);
		}
		Person person = person(appType, id);
		if (id != viewer) {
			List<Long> times = person.visits.remove(viewer);
			if (times == null) {
				times = new ArrayList<Long>();
			}
			times.add(0, System.currentTimeMillis());
			person.visits.put(viewer, times);
		}
		return ok(detail(server, appType, viewer, id, p));
	}

	private String infoPage(long account, long appType, int type) {
		int n = 0;
		for (Post post : posts) {
			if (post.appType == appType && (type == 1 ? post.helper == account : post.sender == account)) {
				n++;
			}
		}
		JsonObject data = new JsonObject();
		data.addProperty("num", n);
		return ok(data);
	}

	/** People whose identity is on (and, near by, shown on the map): nearest or newest first. */
	private String people(AppServer server, long viewer, long appType, Map<String, String> p, boolean nearby) {
		final double lat = number(p.get("lat")), lng = number(p.get("lng"));
		List<Person> found = new ArrayList<Person>();
		for (Map.Entry<String, Person> e : persons.entrySet()) {
			Person person = e.getValue();
			if (e.getKey().startsWith(appType + ":") && person.identity == 1 && (!nearby || person.status == 1)) {
				found.add(person);
			}
		}
		if (nearby) {
			Collections.sort(found, (a, b) -> Double.compare(distance(lat, lng, a.lat, a.lng), distance(lat, lng, b.lat, b.lng)));
		} else {
			Collections.sort(found, (a, b) -> Long.compare(b.time, a.time));
		}
		JsonArray list = new JsonArray();
		for (Person person : found) {
			AppServer.Account account = server.account(person.id);
			JsonObject o = new JsonObject();
			o.addProperty("aid", person.id);
			o.addProperty("name", account == null ? "" : account.name);
			o.addProperty("logo", account == null || account.logo == null ? "" : account.logo);
			o.addProperty("gender", account == null ? 0 : account.gender);
			o.addProperty("age", account == null ? 0 : age(account));
			o.addProperty("content", person.content);
			o.addProperty("cityname", person.city);
			o.addProperty("score", score(person));
			o.addProperty("lat", person.lat);
			o.addProperty("lng", person.lng);
			o.addProperty("time", person.time);
			o.addProperty("distance", distance(lat, lng, person.lat, person.lng));
			o.addProperty("identityFlag", person.identity);
			o.addProperty("status", person.status);
			list.add(o);
		}
		JsonObject data = new JsonObject();
		data.add("list", list);
		return ok(data);
	}

	// --- posts

	private Post post(Map<String, String> p) {
		return post(AppServer.toLong(p.get("msgId") != null ? p.get("msgId") : p.get("mShoutId")));
	}

	private Post post(long id) {
		for (Post post : posts) {
			if (post.id == id) {
				return post;
			}
		}
		return null;
	}

	private String publish(long account, long appType, Map<String, String> p) {
		if (AppServer.isBlank(p.get("content"))) {
			return AppServer.json("s", -1);
		}
		Post post = new Post();
		post.id = nextPost++;
		post.appType = appType;
		post.sender = account;
		post.time = System.currentTimeMillis();
		post.content = p.get("content");
		post.pics = p.get("pics") == null ? "" : p.get("pics");
		post.address = p.get("address") == null ? "" : p.get("address");
		post.lat = number(p.get("lat"));
		post.lng = number(p.get("lng"));
		posts.add(post);
		return AppServer.json("s", 1, "msgId", post.id);
	}

	private String deletePost(Map<String, String> p, Long account) {
		Post post = post(p);
		if (post == null) {
			return null;
		}
		if (account == null || post.sender != account) {
			return AppServer.json("s", -1);
		}
		posts.remove(post);
		return AppServer.json("s", 1);
	}

	/** A post in the shape of Deeds(JSONObject) and CShout(JSONObject). */
	private JsonObject postJson(AppServer server, Post post, long viewer, Map<String, String> p) {
		AppServer.Account sender = server.account(post.sender);
		JsonObject o = new JsonObject();
		o.addProperty("mShoutId", post.id);
		o.addProperty("shoutId", post.id);
		o.addProperty("appType", post.appType);
		o.addProperty("senderAccid", post.sender);
		o.addProperty("senderName", sender == null ? "" : sender.name);
		o.addProperty("senderLogo", sender == null || sender.logo == null ? "" : sender.logo);
		o.addProperty("senderGender", sender == null ? 0 : sender.gender);
		o.addProperty("senderAge", sender == null ? 0 : age(sender));
		o.addProperty("content", post.content);
		o.addProperty("mShoutImg", post.pics);
		o.addProperty("createTime", post.time);
		o.addProperty("date", post.time);
		o.addProperty("commentCount", post.comments.size());
		o.addProperty("praiseCount", 0);
		o.addProperty("collectFlag", post.collectors.contains(viewer) ? 1 : 0);
		o.addProperty("distance", Math.round(distance(number(p.get("lat")), number(p.get("lng")), post.lat, post.lng)));
		o.addProperty("anything_Aid", post.helper);
		o.addProperty("anythingStatus", post.status);
		JsonObject ext = new JsonObject();
		ext.addProperty("showDistanceFlag", 1);
		ext.addProperty("showAddressFlag", 1);
		ext.addProperty("address", post.address);
		ext.addProperty("areaName_c", post.address);
		ext.addProperty("lat", post.lat);
		ext.addProperty("lng", post.lng);
		ext.addProperty("replay", post.comments.size());
		o.add("extJson", ext);
		return o;
	}

	/** A page of posts newest first: those after lastId (0 for the first page). */
	private JsonObject page(AppServer server, List<Post> found, long viewer, Map<String, String> p, String key) {
		long lastId = AppServer.toLong(p.get("lastId"));
		int num = Math.max(1, AppServer.toInt(p.get("num")));
		Collections.sort(found, (a, b) -> Long.compare(b.id, a.id));
		JsonArray list = new JsonArray();
		int more = 0;
		for (Post post : found) {
			if (lastId > 0 && post.id >= lastId) {
				continue;
			}
			if (list.size() == num) {
				more = 1;
				break;
			}
			list.add(postJson(server, post, viewer, p));
		}
		JsonObject data = new JsonObject();
		data.addProperty("nextFlag", more);
		data.add(key, list);
		return data;
	}

	private String deedList(AppServer server, long account, long appType, Map<String, String> p) {
		int timeFilter = AppServer.toInt(p.get("timeFilter"));
		long since = timeFilter == 1 ? 3 * DAY : timeFilter == 2 ? 10 * DAY : 0;
		String keyword = p.get("keyword");
		// 附近 (3): the posts near the asker; 同省 (1) and 同城 (2) as all (no post here has a province or city)
		boolean near = AppServer.toInt(p.get("location")) == 3;
		List<Post> found = new ArrayList<Post>();
		for (Post post : posts) {
			if (post.appType == appType && (since == 0 || System.currentTimeMillis() - post.time <= since)
					&& (AppServer.isBlank(keyword) || post.content.contains(keyword)) && (!near || (post.lat != 0
					|| post.lng != 0) && distance(number(p.get("lat")), number(p.get("lng")), post.lat, post.lng) <= NEAR)) {
				found.add(post);
			}
		}
		return ok(page(server, found, account, p, "posts"));
	}

	private String deeds(AppServer server, long account, long appType, Map<String, String> p) {
		long id = AppServer.toLong(p.get("showAccountId"));
		boolean collected = AppServer.toInt(p.get("type")) == 1;
		List<Post> found = new ArrayList<Post>();
		for (Post post : posts) {
			if (post.appType == appType && (collected ? post.collectors.contains(id) : post.sender == id)) {
				found.add(post);
			}
		}
		JsonObject answer = new JsonObject();
		answer.addProperty("s", "1");
		answer.add("data", page(server, found, account, p, "posts"));
		return answer.toString();
	}

	private String helpList(AppServer server, long account, long appType, Map<String, String> p) {
		int type = AppServer.toInt(p.get("type"));
		List<Post> found = new ArrayList<Post>();
		for (Post post : posts) {
			if (post.appType == appType && (type == 1 ? post.helper == account : post.sender == account)) {
				found.add(post);
			}
		}
		return ok(page(server, found, account, p, "msgs"));
	}

	private String collect(long account, Map<String, String> p) {
		Post post = post(p);
		if (post == null) {
			return AppServer.json("s", -11);
		}
		if (AppServer.toInt(p.get("collect")) == 1) {
			post.collectors.add(account);
		} else {
			post.collectors.remove(account);
		}
		return AppServer.json("s", 1);
	}

	private String report(long account, Map<String, String> p) {
		Post post = post(p);
		if (post == null || AppServer.isBlank(p.get("reason"))) {
			return AppServer.json("s", -1);
		}
		post.reports.add(account);
		return AppServer.json("s", 1);
	}

	/** The post (for its details) with its comments, oldest first. */
	private String comments(AppServer server, long account, Map<String, String> p) {
		Post post = post(p);
		if (post == null) {
			return AppServer.json("s", "0");
		}
		JsonObject data = postJson(server, post, account, p);
		data.add("comments", commentsJson(server, post, 0, 0, 0));
		JsonObject answer = new JsonObject();
		answer.addProperty("s", "1");
		answer.add("data", data);
		return answer.toString();
	}

	/** The post's comments for the detail's base class, as its list reads them: {data, count}. */
	private String commentList(AppServer server, Post post, Map<String, String> p) {
		JsonObject answer = new JsonObject();
		answer.add("data", commentsJson(server, post, AppServer.toLong(p.get("minId")), AppServer.toLong(p.get("maxId")),
				AppServer.toInt(p.get("num"))));
		answer.addProperty("count", post.comments.size());
		return answer.toString();
	}

	/** The post's comments oldest first: after minId and before maxId (when given), at most num (when given). */
	private JsonArray commentsJson(AppServer server, Post post, long minId, long maxId, int num) {
		JsonArray list = new JsonArray();
		for (Comment c : post.comments) {
			if (c.id <= minId || (maxId > 0 && c.id >= maxId) || (num > 0 && list.size() >= num)) {
				continue;
			}
			AppServer.Account sender = server.account(c.sender);
			JsonObject o = new JsonObject();
			o.addProperty("id", c.id);
			o.addProperty("appId", post.id);
			o.addProperty("appType", post.appType);
			o.addProperty("content", c.content);
			o.addProperty("createTime", c.time);
			o.addProperty("senderAccid", c.sender);
			o.addProperty("senderName", sender == null ? "" : sender.name);
			o.addProperty("senderLogo", sender == null || sender.logo == null ? "" : sender.logo);
			o.addProperty("senderGender", sender == null ? 0 : sender.gender);
			o.addProperty("receiverAccid", post.sender);
			list.add(o);
		}
		return list;
	}

	/** A comment; the first one by somebody else than the sender makes them the post's helper. */
	private String sendComment(long account, Map<String, String> p) {
		Post post = post(p);
		if (post == null) {
			return AppServer.json("s", -11);
		}
		String content = p.get("content");
		if (AppServer.isBlank(content) || content.length() > 140) {
			return AppServer.json("s", -1);
		}
		Comment c = new Comment();
		c.id = nextComment++;
		c.sender = account;
		c.content = content;
		c.replyTo = AppServer.toLong(p.get("replyId"));
		c.time = System.currentTimeMillis();
		post.comments.add(c);
		if (account != post.sender && post.helper == 0) {
			post.helper = account;
			post.status = 2;
		}
		return AppServer.json("s", 1, "commentId", c.id);
	}

	/** The sender evaluates the help with a post: the helper's stars and achievements follow. */
	private String evaluate(long account, long appType, Map<String, String> p) {
		Post post = post(p);
		if (post == null) {
			return AppServer.json("s", -11);
		}
		int score = AppServer.toInt(p.get("score"));
		if (post.sender != account || post.helper == 0 || post.status == 1 || score < 1 || score > 5) {
			return AppServer.json("s", -1);
		}
		post.status = 1;
		post.score = score;
		post.success = AppServer.toInt(p.get("success")) == 1;
		post.evaluation = p.get("content") == null ? "" : p.get("content");
		post.asDeed = AppServer.toInt(p.get("deedFlag")) == 1;
		if (!AppServer.isBlank(p.get("pics"))) {
			post.pics = post.pics.isEmpty() ? p.get("pics") : post.pics + "," + p.get("pics");
		}
		Person helper = person(post.appType, post.helper);
		helper.scores.add(score);
		return AppServer.json("s", 1, "supportFlag", helper.supporters.containsKey(account) ? 1 : 0);
	}

	/** The achievements: the evaluated posts that the user helped with. */
	private String achieve(AppServer server, long account, long appType, Map<String, String> p) {
		List<Post> found = new ArrayList<Post>();
		for (Post post : posts) {
			if (post.appType == appType && post.helper == account && post.status == 1) {
				found.add(post);
			}
		}
		return ok(page(server, found, account, p, "posts"));
	}

	// --- supports

	private String support(long account, long appType, long id, int flag, String words) {
		if (id == account || id <= 0) {
			return AppServer.json("s", -1);
		}
		Person person = person(appType, id);
		if (flag == 1) {
			person.supporters.put(account, new Object[] { words == null ? "" : words, System.currentTimeMillis() });
		} else {
			person.supporters.remove(account);
		}
		return AppServer.json("s", 1, "flag", flag == 1 ? 1 : 0);
	}

	private String supportDeeds(long account, Map<String, String> p) {
		Post post = post(p);
		if (post == null || post.helper == 0) {
			return AppServer.json("s", -1);
		}
		return support(account, post.appType, post.helper, AppServer.toInt(p.get("flag")), "");
	}

	/** Who supports the person (supporters) or whom the person supports, latest first. */
	private String supportList(AppServer server, long account, long appType, Map<String, String> p, boolean supporters) {
		long id = AppServer.toLong(p.get("showAccountId"));
		List<Object[]> found = new ArrayList<Object[]>();
		if (supporters) {
			for (Map.Entry<Long, Object[]> e : person(appType, id).supporters.entrySet()) {
				found.add(new Object[] { e.getKey(), e.getValue()[0], e.getValue()[1] });
			}
		} else {
			for (Map.Entry<String, Person> e : persons.entrySet()) {
				Object[] s = e.getValue().supporters.get(id);
				if (e.getKey().startsWith(appType + ":") && s != null) {
					found.add(new Object[] { e.getValue().id, s[0], s[1] });
				}
			}
		}
		Collections.sort(found, (a, b) -> Long.compare((Long) b[2], (Long) a[2]));
		long lastId = AppServer.toLong(p.get("lastId"));
		int num = Math.max(1, AppServer.toInt(p.get("num")));
		JsonArray list = new JsonArray();
		int more = 0;
		for (Object[] s : found) {
			if (lastId > 0 && (Long) s[2] >= lastId) {
				continue;
			}
			if (list.size() == num) {
				more = 1;
				break;
			}
			long who = (Long) s[0];
			AppServer.Account a = server.account(who);
			Person person = person(appType, who);
			JsonObject o = new JsonObject();
			o.addProperty("aid", who);
			o.addProperty("name", a == null ? "" : a.name);
			o.addProperty("logo", a == null || a.logo == null ? "" : a.logo);
			o.addProperty("gender", a == null ? 0 : a.gender);
			o.addProperty("age", a == null ? 0 : age(a));
			o.addProperty("content", (String) s[1]);
			o.addProperty("time", (Long) s[2]);
			o.addProperty("desc", person.content);
			o.addProperty("didiPerson_content", person.content);
			o.addProperty("didiPerson_identityFlag", person.identity);
			o.addProperty("didiPerson_status", person.status);
			o.addProperty("didiPerson_score", score(person));
			list.add(o);
		}
		JsonObject data = new JsonObject();
		data.addProperty("nextFlag", more);
		data.add("list", list);
		return ok(data);
	}

	/** The visits of a person (getAppVisitorList.jsp with the anything visits' app type). */
	private String visitors(AppServer server, Map<String, String> p) {
		long id = AppServer.toLong(p.get("appId"));
		JsonArray data = new JsonArray();
		for (Map.Entry<String, Person> e : persons.entrySet()) {
			Person person = e.getValue();
			if (person.id != id) {
				continue;
			}
			for (Map.Entry<Long, List<Long>> v : person.visits.entrySet()) {
				AppServer.Account a = server.account(v.getKey());
				JsonObject o = new JsonObject();
				o.addProperty("showAccountId", v.getKey());
				o.addProperty("name", a == null ? "" : a.name);
				o.addProperty("logo", a == null || a.logo == null ? "" : a.logo);
				o.addProperty("gender", a == null ? 0 : a.gender);
				o.addProperty("age", a == null ? 0 : age(a));
				o.addProperty("birthdayFlag", a != null && age(a) > 0 ? 1 : 0);
				JsonArray times = new JsonArray();
				for (long t : v.getValue()) {
					times.add(t);
				}
				o.add("times", times);
				data.add(o);
			}
		}
		JsonObject answer = new JsonObject();
		answer.addProperty("s", 1);
		answer.addProperty("n", data.size());
		answer.add("data", data);
		return answer.toString();
	}

	// --- custom activities

	private JsonObject customJson(Custom c) {
		JsonObject o = new JsonObject();
		o.addProperty("appType", c.appType);
		o.addProperty("mType", c.mType);
		o.addProperty("isPrivate", c.isPrivate);
		o.addProperty("logo", c.logo);
		o.addProperty("name", c.name);
		o.addProperty("tag", c.tag);
		o.addProperty("content", c.content);
		o.addProperty("memberNum", c.members.size());
		o.addProperty("createId", c.creator);
		return o;
	}

	private String customDetail(long appType) {
		Custom c = customs.get(appType);
		return c == null ? AppServer.json("s", -1) : ok(customJson(c));
	}

	private String createCustom(long account, Map<String, String> p) {
		if (AppServer.isBlank(p.get("name")) || AppServer.isBlank(p.get("logo")) || AppServer.isBlank(p.get("tag"))) {
			return AppServer.json("s", -1);
		}
		Custom c = new Custom();
		c.appType = nextCustom++;
		c.creator = account;
		c.mType = AppServer.toLong(p.get("mType"));
		c.name = p.get("name");
		c.logo = p.get("logo");
		c.tag = p.get("tag");
		c.content = p.get("content") == null ? "" : p.get("content");
		c.members.add(account);
		customs.put(c.appType, c);
		if (!AppServer.isBlank(p.get("inviteIds"))) {
			for (String id : p.get("inviteIds").split(",")) {
				c.members.add(AppServer.toLong(id));
			}
		}
		return ok(customJson(c));
	}

	private String modifyCustom(long account, long appType, Map<String, String> p) {
		Custom c = customs.get(appType);
		if (c == null || c.creator != account || AppServer.isBlank(p.get("name"))) {
			return AppServer.json("s", -1);
		}
		c.name = p.get("name");
		c.logo = p.get("logo") == null ? c.logo : p.get("logo");
		c.content = p.get("content") == null ? "" : p.get("content");
		c.tag = p.get("tag") == null ? c.tag : p.get("tag");
		c.isPrivate = AppServer.toInt(p.get("isPrivate")) == 1 ? 1 : 2;
		return ok(customJson(c));
	}

	private JsonObject member(AppServer server, long id, Custom c) {
		AppServer.Account a = server.account(id);
		JsonObject o = new JsonObject();
		o.addProperty("aid", id);
		o.addProperty("id", id);
		o.addProperty("name", a == null ? "" : a.name);
		o.addProperty("logo", a == null || a.logo == null ? "" : a.logo);
		o.addProperty("icon", a == null || a.logo == null ? "" : a.logo);
		o.addProperty("gender", a == null ? 0 : a.gender);
		o.addProperty("age", a == null ? 0 : age(a));
		o.addProperty("createFlag", c != null && c.creator == id ? 1 : 0);
		return o;
	}

	private String customMembers(AppServer server, long appType) {
		Custom c = customs.get(appType);
		if (c == null) {
			return AppServer.json("s", -1);
		}
		JsonArray list = new JsonArray();
		for (long id : c.members) {
			list.add(member(server, id, c));
		}
		JsonObject data = new JsonObject();
		data.add("list", list);
		return ok(data);
	}

	/**
	 * Adds or removes members: only the creator (or anybody, for an open activity) adds; one
	 * leaves by oneself, the creator removes anybody, and the creator leaving ends the activity.
	 */
	private String changeMembers(AppServer server, long account, long appType, String ids, boolean add) {
		Custom c = customs.get(appType);
		if (c == null || AppServer.isBlank(ids)) {
			return AppServer.json("s", -1);
		}
		for (String s : ids.split(",")) {
			long id = AppServer.toLong(s);
			if (server.account(id) == null) {
				continue;
			}
			if (add) {
				if (c.creator != account && c.isPrivate == 1) {
					return AppServer.json("s", -3);
				}
				c.members.add(id);
			} else if (id == c.creator && account == c.creator) {
				customs.remove(appType);
			} else if (id == account || account == c.creator) {
				c.members.remove(id);
			} else {
				return AppServer.json("s", -3);
			}
		}
		return AppServer.json("s", 1);
	}

	/** The accounts the user may invite: everybody else who is not a member yet. */
	private String inviteContacts(AppServer server, long account, long appType) {
		Custom c = customs.get(appType);
		JsonArray list = new JsonArray();
		for (AppServer.Account a : server.accounts()) {
			if (a.id != account && (c == null || !c.members.contains(a.id))) {
				list.add(member(server, a.id, c));
			}
		}
		JsonObject data = new JsonObject();
		data.add("list", list);
		return ok(data);
	}

	private static String ok(JsonObject data) {
		JsonObject answer = new JsonObject();
		answer.addProperty("s", 1);
		answer.add("data", data);
		return answer.toString();
	}
}
