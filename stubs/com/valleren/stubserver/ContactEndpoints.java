// Part of the stand-in for the app's server (see AppServer): the contact calls. Accounts find each
// other by number or account number, an invitation is pushed to the invitee as the notification
// that the app lists under "new friends", and its answer makes the two direct contacts (friends),
// pushed to both as the contact change that the app merges into its contact list. The phone book
// that an account uploads is matched against the registered numbers; texts that the app asks the
// server to send by SMS are kept, not sent.
package com.valleren.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Friendships, invitations, remarks, uploaded phone books and SMS texts, in memory. */
public class ContactEndpoints implements AppServer.Endpoints {
	/** The notification type of a friend invitation (MessageHandler files it under "new friends", 3001). */
	static final int INVITE_TYPE = 1302002;
	/** The contact change that adds contacts to an account's list (ContactUtils.handleContactInvite). */
	private static final int CONTACTS_ADDED = 401;

	private static ContactEndpoints current;

	/** Direct contacts of each account: friend id to the time they became friends. */
	private final Map<Long, Map<Long, Long>> friends = new HashMap<Long, Map<Long, Long>>();
	/** Nearby contacts (mType 3) of each account. */
	private final Map<Long, Set<Long>> nearby = new HashMap<Long, Set<Long>>();
	private final List<Invite> invites = new ArrayList<Invite>();
	/** Remarks: "account/other" to the name the account gives the other. */
	private final Map<String, String> remarks = new HashMap<String, String>();
	/** The last phone book each account uploaded: number to name. */
	private final Map<Long, Map<String, String>> phoneBooks = new HashMap<Long, Map<String, String>>();
	/** Texts the app asked the server to send by SMS: "to: content", by sender. */
	private final Map<Long, List<String>> sms = new HashMap<Long, List<String>>();
	/** The shout lists of each account ("account/type": blacklist, nottoseelist, ...), in order. */
	private final Map<String, Set<Long>> authLists = new HashMap<String, Set<Long>>();
	/** The apps whose shouts an account keeps from another ("account/other" to app ids). */
	private final Map<String, Set<Long>> bannedApps = new HashMap<String, Set<Long>>();
	/** Each account's default share range: the type and its ids (ShareRangeAct). */
	private final Map<Long, String[]> defaultPrivacy = new HashMap<Long, String[]>();
	private long nextInvite = 1;

	/** An invitation from one account to another account, or to a mobile number that has none. */
	static final class Invite {
		long id;
		long from;
		long to;
		String mobile;
		String content;
		String remark;
		long created;
		/** 0 open, 1 accepted. */
		int status;
	}

	ContactEndpoints() {
		current = this;
	}

	/** The direct contacts (friends) that the running stand-in holds for an account, oldest first. */
	public static List<Long> friendsOf(long accountId) {
		ContactEndpoints part = current;
		List<Long> found = new ArrayList<Long>();
		if (part != null) {
			synchronized (part) {
				Map<Long, Long> mine = part.friends.get(accountId);
				if (mine != null) {
					found.addAll(mine.keySet());
				}
			}
		}
		return found;
	}

	/** The open invitations to an account, as "from: content". */
	public static List<String> invitesTo(long accountId) {
		ContactEndpoints part = current;
		List<String> found = new ArrayList<String>();
		if (part != null) {
			synchronized (part) {
				for (Invite i : part.invites) {
					if (i.to == accountId && i.status == 0) {
						found.add(i.from + ": " + i.content);
					}
				}
			}
		}
		return found;
	}

	/** The numbers of the phone book that an account uploaded last. */
	public static Set<String> phoneBookOf(long accountId) {
		ContactEndpoints part = current;
		Set<String> found = new LinkedHashSet<String>();
		if (part != null) {
			synchronized (part) {
				Map<String, String> book = part.phoneBooks.get(accountId);
				if (book != null) {
					found.addAll(book.keySet());
				}
			}
		}
		return found;
	}

	/** The SMS texts an account had the server send (to invitations by number included), as "number: text". */
	public static List<String> smsSentBy(long accountId) {
		ContactEndpoints part = current;
		List<String> found = new ArrayList<String>();
		if (part != null) {
			synchronized (part) {
				List<String> sent = part.sms.get(accountId);
				if (sent != null) {
					found.addAll(sent);
				}
			}
		}
		return found;
	}

	/** Whether two accounts are direct contacts in the running stand-in (FeedEndpoints' share range). */
	static boolean areFriends(long a, long b) {
		ContactEndpoints part = current;
		if (part == null) {
			return false;
		}
		synchronized (part) {
			Map<Long, Long> mine = part.friends.get(a);
			return mine != null && mine.containsKey(b);
		}
	}

	/**
	 * Makes two accounts nearby contacts (a greeting accepted, GiftEndpoints' receiveGift.jsp) and
	 * pushes each the other as the nearby contact added (syschange 821, ContactUtils.addNearbyContact).
	 */
	static void addNearby(AppServer server, long a, long b) {
		ContactEndpoints part = current;
		synchronized (part) {
			for (long[] pair : new long[][] { { a, b }, { b, a } }) {
				Set<Long> mine = part.nearby.get(pair[0]);
				if (mine == null) {
					part.nearby.put(pair[0], mine = new LinkedHashSet<Long>());
				}
				mine.add(pair[1]);
				AppServer.Account other = server.account(pair[1]);
				JsonObject change = new JsonObject();
				change.addProperty("sysChangeType", 821);
				change.addProperty("organizationId", -3);
				change.addProperty("aid", other.id);
				change.addProperty("name", other.name);
				change.addProperty("gender", other.gender);
				change.addProperty("logo", other.logo == null ? "" : other.logo);
				JsonArray push = new JsonArray();
				push.add(change);
				server.xmpp.push(pair[0], "tixasns:iq:syschange", push.toString());
			}
		}
	}

	/**
	 * Whether the owner's shouts of an app are kept from the viewer by their settings: the owner's
	 * blacklist ("不让Ta看我的"), the viewer's not-to-see list ("不看Ta发的内容") or the apps the
	 * owner hides from the viewer (FriendSettingPrivacyAct).
	 */
	static boolean keepsShoutsFrom(long owner, long viewer, long appType) {
		ContactEndpoints part = current;
		if (part == null) {
			return false;
		}
		synchronized (part) {
			Set<Long> black = part.authLists.get(owner + "/blacklist");
			Set<Long> notSee = part.authLists.get(viewer + "/nottoseelist");
			Set<Long> apps = part.bannedApps.get(owner + "/" + viewer);
			return (black != null && black.contains(viewer)) || (notSee != null && notSee.contains(owner))
					|| (apps != null && apps.contains(appType));
		}
	}

	/** An account's list of a type (blacklist, nottoseelist), as the stand-in holds it. */
	public static List<Long> authListOf(long accountId, String type) {
		ContactEndpoints part = current;
		List<Long> found = new ArrayList<Long>();
		if (part != null) {
			synchronized (part) {
				Set<Long> list = part.authLists.get(accountId + "/" + type);
				if (list != null) {
					found.addAll(list);
				}
			}
		}
		return found;
	}

	/** The remark that an account gave another, or null. */
	public static String remarkOf(long accountId, long other) {
		ContactEndpoints part = current;
		if (part == null) {
			return null;
		}
		synchronized (part) {
			return part.remarks.get(accountId + "/" + other);
		}
	}

	/** An account's default share range as the stand-in holds it: its type, or -1 when none is set. */
	public static int defaultPrivacyOf(long accountId) {
		ContactEndpoints part = current;
		if (part == null) {
			return -1;
		}
		synchronized (part) {
			String[] set = part.defaultPrivacy.get(accountId);
			return set == null ? -1 : AppServer.toInt(set[0]);
		}
	}

	@Override
	public synchronized String answer(AppServer server, String path, Map<String, String> p, Long account) {
		if (!path.startsWith("/api/")) {
			return null;
		}
		String call = path.substring("/api/".length());
		if (call.equals("message/responseNotification.jsp")) {
			// The notification list sends its answer with the account in the query, without apiCode.
			long asked = AppServer.toLong(p.get("accountId"));
			return respond(server, p, account != null ? account : server.inSession(asked) ? (Long) asked : null);
		}
		AppServer.Account me = account == null ? null : server.account(account);
		switch (call) {
		case "contact/searchAccount.jsp":
			return me == null ? AppServer.json("s", -9) : search(server, me, p);
		case "contact/getMobilePerson.jsp":
			return me == null ? AppServer.json("s", -9) : person(server, me, p);
		case "contact/getAccountContact.jsp":
			return me == null ? "-1" : contacts(server, me);
		case "oauth/setOauthMap.jsp":
			return me == null ? AppServer.json("s", -9) : uploadPhoneBook(server, me, p);
		case "invite/sendInvite.jsp":
			return me == null ? "-1" : invite(server, me, p);
		case "contact/deleteContact.jsp":
			return me == null ? "-1" : deleteContact(me, p);
		case "mutual/remark/setRemark.jsp":
			return me == null ? "-1" : setRemark(server, me, p);
		case "mutual/remark/getRemark.jsp":
			return me == null ? "-1" : remarksOf(me);
		case "contact/getAccountFF.jsp":
			return me == null ? "-1" : friendsOfFriends(server, me, p);
		case "mutual/sendSMS.jsp":
			return me == null ? "-1" : sendSms(me, p);
		case "mutual/phonelist/getPhoneList.jsp":
			return me == null ? "-1" : nearbyContacts(server, me);
		case "mutual/mShout/getAuthList.jsp":
			return me == null ? "-1" : authList(server, me, p);
		case "mutual/mShout/setAuthList.jsp":
			return me == null ? "-1" : setAuthList(server, me, p);
		case "mutual/mShout/setAppBanned.jsp":
			return me == null ? "-1" : setAppBanned(server, me, p);
		case "mutual/mShout/getAppBanned.jsp":
			return me == null ? "-1" : appBanned(me, p);
		case "mutual/mShout/setDefaultPrivacy.jsp":
			return me == null ? "-1" : setDefaultPrivacy(me, p);
		case "mutual/mShout/getDefaultPrivacy.jsp":
			return me == null ? "-1" : defaultPrivacy(server, me);
		default:
			return null;
		}
	}

	// ---- finding an account ----

	/**
	 * An account by its mobile number (passport) or its account number (showAccountId), as the
	 * cloud contact that SearchAccountCallback reads: s 1 and the account, or s 0 when none.
	 */
	private String search(AppServer server, AppServer.Account me, Map<String, String> p) {
		AppServer.Account found = null;
		if (p.containsKey("showAccountId")) {
			found = server.account(AppServer.toLong(p.get("showAccountId")));
		} else if (!AppServer.isBlank(p.get("passport"))) {
			found = byMobile(server, p.get("passport").trim());
		}
		if (found == null) {
			return AppServer.json("s", 0);
		}
		JsonObject c = cloudContact(me, found);
		c.addProperty("s", 1);
		c.addProperty("selfFlag", found.id == me.id ? 1 : 0);
		return c.toString();
	}

	static AppServer.Account byMobile(AppServer server, String mobile) {
		for (AppServer.Account a : server.accounts()) {
			if (a.mobile.equals(mobile)) {
				return a;
			}
		}
		return null;
	}

	/** An account as Contact.toCloudContact reads it, seen by another: contactFlag 1 for a friend. */
	private JsonObject cloudContact(AppServer.Account me, AppServer.Account other) {
		JsonObject c = new JsonObject();
		c.addProperty("a", other.id);
		c.addProperty("name", other.name);
		c.addProperty("logo", other.logo == null ? "" : other.logo);
		c.addProperty("gender", other.gender);
		c.addProperty("bd", other.birthday == null ? "" : other.birthday);
		boolean friend = isFriend(me.id, other.id);
		c.addProperty("contactFlag", friend ? 1 : 0);
		if (friend) {
			// A friend's number is shared with the friend (it is how the phone book merges it).
			c.addProperty("mobile", other.mobile);
		}
		return c;
	}

	/**
	 * The details of an account (ContactHelper.fetchMobilePerson, read by
	 * Contact.parseContactEntryToContact): name, logo, gender and age, the remark the viewer gave
	 * it, whether they are friends (then the number too), and the account's installed apps (none).
	 */
	private String person(AppServer server, AppServer.Account me, Map<String, String> p) {
		AppServer.Account other = server.account(AppServer.toLong(p.get("accountId")));
		if (other == null) {
			return "-2";
		}
		JsonObject c = new JsonObject();
		boolean friend = other.id == me.id || isFriend(me.id, other.id);
		c.addProperty("s", 1);
		c.addProperty("contactFlag", other.id == me.id ? 0 : friend ? 1 : 0);
		c.addProperty("nearContactFlag", nearbyOf(me.id).contains(other.id) ? 1 : 0);
		c.addProperty("cLastname", "");
		c.addProperty("cFirstname", other.name);
		c.addProperty("cLogo", other.logo == null ? "" : other.logo);
		c.addProperty("cloudGender", other.gender);
		c.addProperty("cloudBirthday", other.birthday == null ? "" : other.birthday);
		c.addProperty("age", age(other.birthday));
		String remark = remarks.get(me.id + "/" + other.id);
		c.addProperty("remark", remark == null ? "" : remark);
		c.addProperty("background", BackgroundEndpoints.backgroundOf(other.id, (int) AppServer.toLong(p.get("mType"))));
		GiftEndpoints.freeFlowerGreeting(c, me.id, other.id);
		JsonArray detail = new JsonArray();
		if (friend) {
			JsonObject phone = new JsonObject();
			phone.addProperty("t", 2);
			phone.addProperty("k", 0);
			phone.addProperty("v", other.mobile);
			detail.add(phone);
		}
		c.addProperty("cloudDetail", detail.toString());
		JsonObject apps = new JsonObject();
		apps.add("install", new JsonArray());
		c.add("accountAppList", apps);
		return c.toString();
	}

	static int age(String birthday) {
		int year = birthday == null || birthday.length() < 4 ? 0 : AppServer.toInt(birthday.substring(0, 4));
		return year <= 0 ? 0 : Calendar.getInstance().get(Calendar.YEAR) - year;
	}

	// ---- the contact list ----

	/** The account's direct contacts (ContactUtils.parseCloudContacts): a JSON array of cloud contacts. */
	private String contacts(AppServer server, AppServer.Account me) {
		JsonArray list = new JsonArray();
		Map<Long, Long> mine = friends.get(me.id);
		if (mine != null) {
			for (long id : mine.keySet()) {
				AppServer.Account a = server.account(id);
				if (a != null) {
					list.add(withRemark(me, cloudContact(me, a)));
				}
			}
		}
		return list.toString();
	}

	private JsonObject withRemark(AppServer.Account me, JsonObject contact) {
		String remark = remarks.get(me.id + "/" + contact.get("a").getAsLong());
		if (remark != null) {
			contact.addProperty("remark", remark);
		}
		return contact;
	}

	/**
	 * Keeps the uploaded phone book (oauthType 8: a JSON array of {name, id: number}) and answers
	 * the registered accounts among its numbers that are neither the uploader nor its friends, as
	 * CloudContactCallback reads them (s 1, data).
	 */
	private String uploadPhoneBook(AppServer server, AppServer.Account me, Map<String, String> p) {
		JsonArray book;
		try {
			book = JsonParser.parseString(p.get("data")).getAsJsonArray();
		} catch (RuntimeException e) {
			return AppServer.json("s", -1);
		}
		Map<String, String> numbers = new LinkedHashMap<String, String>();
		for (int i = 0; i < book.size(); i++) {
			JsonObject entry = book.get(i).getAsJsonObject();
			if (entry.has("id") && !AppServer.isBlank(entry.get("id").getAsString())) {
				numbers.put(entry.get("id").getAsString(), entry.has("name") ? entry.get("name").getAsString() : "");
			}
		}
		phoneBooks.put(me.id, numbers);
		JsonArray registered = new JsonArray();
		for (String number : numbers.keySet()) {
			AppServer.Account a = byMobile(server, number);
			if (a != null && a.id != me.id && !isFriend(me.id, a.id)) {
				JsonObject c = cloudContact(me, a);
				c.addProperty("mobile", number);
				registered.add(c);
			}
		}
		JsonObject answer = new JsonObject();
		answer.addProperty("s", 1);
		answer.add("data", registered);
		return answer.toString();
	}

	/**
	 * Contacts that the account's friends have and the account has not (ContactApi.getFriendOfFriends,
	 * "朋友推荐"): cloud contacts with the number of friends in common as count, most first.
	 */
	private String friendsOfFriends(AppServer server, AppServer.Account me, Map<String, String> p) {
		Map<Long, Integer> common = new LinkedHashMap<Long, Integer>();
		for (long friend : friendsOf(me.id, friends)) {
			for (long theirs : friendsOf(friend, friends)) {
				if (theirs != me.id && !isFriend(me.id, theirs)) {
					common.put(theirs, common.containsKey(theirs) ? common.get(theirs) + 1 : 1);
				}
			}
		}
		List<Map.Entry<Long, Integer>> ranked = new ArrayList<Map.Entry<Long, Integer>>(common.entrySet());
		ranked.sort((a, b) -> b.getValue() - a.getValue());
		int num = p.containsKey("num") ? AppServer.toInt(p.get("num")) : 20;
		JsonArray list = new JsonArray();
		for (Map.Entry<Long, Integer> e : ranked) {
			AppServer.Account a = server.account(e.getKey());
			if (a != null && (num <= 0 || list.size() < num)) {
				JsonObject c = cloudContact(me, a);
				c.addProperty("count", e.getValue());
				list.add(c);
			}
		}
		return list.toString();
	}

	private static Set<Long> friendsOf(long id, Map<Long, Map<Long, Long>> friends) {
		Map<Long, Long> mine = friends.get(id);
		return mine == null ? new LinkedHashSet<Long>() : mine.keySet();
	}

	/** The nearby contacts (mType 3) as Contact.nearbyToContact reads them. */
	private String nearbyContacts(AppServer server, AppServer.Account me) {
		JsonArray list = new JsonArray();
		for (long id : nearbyOf(me.id)) {
			AppServer.Account a = server.account(id);
			if (a != null) {
				JsonObject c = new JsonObject();
				c.addProperty("id", a.id);
				c.addProperty("name", a.name);
				c.addProperty("logo", a.logo == null ? "" : a.logo);
				c.addProperty("gender", a.gender);
				c.addProperty("age", age(a.birthday));
				list.add(c);
			}
		}
		return list.toString();
	}

	private Set<Long> nearbyOf(long id) {
		Set<Long> mine = nearby.get(id);
		return mine == null ? new LinkedHashSet<Long>() : mine;
	}

	// ---- invitations and friendship ----

	/**
	 * Invitations (invite/sendInvite.jsp): to accounts (showAccountIds), each pushed to the invitee
	 * as a friend invitation (newnotification, type 1302002) with the text and the inviter; or to
	 * mobile numbers (mobiles), each kept as the SMS that tells the number about the app. The
	 * answer is one result per target ({"s": 1}, or -1 for an unknown account, yourself or a
	 * friend), as InviteResultCallback reads it.
	 */
	private String invite(AppServer server, AppServer.Account me, Map<String, String> p) {
		JsonArray results = new JsonArray();
		for (String target : split(p.get("showAccountIds"))) {
			AppServer.Account to = server.account(AppServer.toLong(target));
			JsonObject r = new JsonObject();
			r.addProperty("showAccountId", AppServer.toLong(target));
			if (to == null || to.id == me.id || isFriend(me.id, to.id)) {
				r.addProperty("s", -1);
			} else {
				Invite i = newInvite(me.id, p.get("content"));
				i.to = to.id;
				i.remark = p.get("remark");
				pushInvite(server, me, i);
				r.addProperty("s", 1);
			}
			results.add(r);
		}
		for (String mobile : split(p.get("mobiles"))) {
			JsonObject r = new JsonObject();
			r.addProperty("mobile", mobile);
			if (!mobile.matches("\\d{6,20}")) {
				r.addProperty("s", -1);
			} else {
				Invite i = newInvite(me.id, p.get("content"));
				i.mobile = mobile;
				keepSms(me.id, mobile, me.name + "邀请你加入联系助手");
				r.addProperty("s", 1);
			}
			results.add(r);
		}
		return results.toString();
	}

	private Invite newInvite(long from, String content) {
		Invite i = new Invite();
		i.id = nextInvite++;
		i.from = from;
		i.content = content == null ? "" : content;
		i.created = System.currentTimeMillis();
		invites.add(i);
		return i;
	}

	/** The notification of an invitation, as MessageHandler.parseNotification and NotificationResponder read it. */
	private static void pushInvite(AppServer server, AppServer.Account from, Invite i) {
		JsonObject n = new JsonObject();
		n.addProperty("id", i.id);
		n.addProperty("type", INVITE_TYPE);
		n.addProperty("sAccountId", from.id);
		n.addProperty("sAccountName", from.name);
		n.addProperty("sAccountLogo", from.logo == null ? "" : from.logo);
		n.addProperty("sAccountGender", from.gender);
		n.addProperty("senderId", from.id);
		n.addProperty("canResponse", 1);
		n.addProperty("content", AppServer.isBlank(i.content) ? from.name + "请求添加你为联系人" : i.content);
		n.addProperty("createTime", i.created);
		n.addProperty("organizationId", -1);
		server.xmpp.push(i.to, "tixasns:iq:newnotification", n.toString());
	}

	/**
	 * The answer to a notification (message/responseNotification.jsp): status 1 to an invitation
	 * accepts it, which makes the two accounts direct contacts and pushes each the other as a
	 * contact added (syschange 401). The answer is 1, or -1 when there is no such open invitation.
	 */
	private String respond(AppServer server, Map<String, String> p, Long account) {
		AppServer.Account me = account == null ? null : server.account(account);
		Invite invite = null;
		for (Invite i : invites) {
			if (i.id == AppServer.toLong(p.get("messageId")) && me != null && i.to == me.id) {
				invite = i;
			}
		}
		if (invite == null || invite.status != 0 || AppServer.toInt(p.get("status")) != 1
				|| AppServer.toInt(p.get("type")) != INVITE_TYPE) {
			return "-1";
		}
		invite.status = 1;
		AppServer.Account from = server.account(invite.from);
		befriend(me.id, from.id);
		if (!AppServer.isBlank(invite.remark) && !"null".equals(invite.remark)) {
			// The name the inviter asked to be shown under ("我的名称").
			remarks.put(me.id + "/" + from.id, invite.remark);
		}
		pushContactAdded(server, me, from);
		pushContactAdded(server, from, me);
		return "1";
	}

	void befriend(long a, long b) {
		long now = System.currentTimeMillis();
		mine(a).put(b, now);
		mine(b).put(a, now);
	}

	private Map<Long, Long> mine(long id) {
		Map<Long, Long> m = friends.get(id);
		if (m == null) {
			m = new LinkedHashMap<Long, Long>();
			friends.put(id, m);
		}
		return m;
	}

	private boolean isFriend(long a, long b) {
		Map<Long, Long> m = friends.get(a);
		return m != null && m.containsKey(b);
	}

	private void pushContactAdded(AppServer server, AppServer.Account to, AppServer.Account added) {
		JsonObject change = new JsonObject();
		change.addProperty("sysChangeType", CONTACTS_ADDED);
		change.addProperty("organizationId", -1);
		JsonArray data = new JsonArray();
		data.add(withRemark(to, cloudContact(to, added)));
		change.add("data", data);
		JsonArray push = new JsonArray();
		push.add(change);
		server.xmpp.push(to.id, "tixasns:iq:syschange", push.toString());
	}

	/** Ends the friendship with each of showAccountIds (both sides); 1, or -1 when none was a friend. */
	private String deleteContact(AppServer.Account me, Map<String, String> p) {
		boolean any = false;
		for (String id : split(p.get("showAccountIds"))) {
			long other = AppServer.toLong(id);
			if (isFriend(me.id, other)) {
				mine(me.id).remove(other);
				mine(other).remove(me.id);
				any = true;
			}
		}
		return any ? "1" : "-1";
	}

	// ---- who sees whose shouts ----

	/** A list of the account's (type blacklist or nottoseelist) as the app reads it: [{id, name, logo, age}]. */
	private String authList(AppServer server, AppServer.Account me, Map<String, String> p) {
		Set<Long> list = authLists.get(me.id + "/" + p.get("type"));
		return people(server, list == null ? new LinkedHashSet<Long>() : list).toString();
	}

	private static JsonArray people(AppServer server, Set<Long> ids) {
		JsonArray people = new JsonArray();
		for (long id : ids) {
			AppServer.Account a = server.account(id);
			if (a != null) {
				JsonObject c = new JsonObject();
				c.addProperty("id", a.id);
				c.addProperty("name", a.name);
				c.addProperty("logo", a.logo == null ? "" : a.logo);
				c.addProperty("age", age(a.birthday));
				people.add(c);
			}
		}
		return people;
	}

	/** Replaces a list of the account's with the accounts that ids names; 1, or -1 for no type. */
	private String setAuthList(AppServer server, AppServer.Account me, Map<String, String> p) {
		if (AppServer.isBlank(p.get("type"))) {
			return "-1";
		}
		Set<Long> list = new LinkedHashSet<Long>();
		for (String id : split(p.get("ids"))) {
			AppServer.Account a = server.account(AppServer.toLong(id));
			if (a != null && a.id != me.id) {
				list.add(a.id);
			}
		}
		authLists.put(me.id + "/" + p.get("type"), list);
		return "1";
	}

	/** The apps whose shouts the account hides from showAccountId (appTypes, comma-separated); 1 or -1. */
	private String setAppBanned(AppServer server, AppServer.Account me, Map<String, String> p) {
		AppServer.Account other = server.account(AppServer.toLong(p.get("showAccountId")));
		if (other == null) {
			return "-1";
		}
		Set<Long> apps = new LinkedHashSet<Long>();
		for (String id : split(p.get("appTypes"))) {
			apps.add(AppServer.toLong(id));
		}
		bannedApps.put(me.id + "/" + other.id, apps);
		return "1";
	}

	/**
	 * The apps hidden from showAccountId, in the comma-separated form the app sent them; none is a
	 * lone comma, a list of no ids (the app takes a blank answer for a failed call).
	 */
	private String appBanned(AppServer.Account me, Map<String, String> p) {
		Set<Long> apps = bannedApps.get(me.id + "/" + AppServer.toLong(p.get("showAccountId")));
		StringBuilder list = new StringBuilder();
		for (long id : apps == null ? new LinkedHashSet<Long>() : apps) {
			list.append(list.length() > 0 ? "," : "").append(id);
		}
		return list.length() > 0 ? list.toString() : ",";
	}

	/**
	 * The account's default share range (ShareRangeAct): type 1 all contacts (ids: those left
	 * out), 3 only itself, 4 those that ids names; 1, or -1 for another type or a custom range
	 * with nobody in it.
	 */
	private String setDefaultPrivacy(AppServer.Account me, Map<String, String> p) {
		int type = AppServer.toInt(p.get("type"));
		String ids = p.get("ids") == null ? "" : p.get("ids");
		if ((type != 1 && type != 3 && type != 4) || (type == 4 && split(ids).isEmpty())) {
			return "-1";
		}
		defaultPrivacy.put(me.id, new String[] {String.valueOf(type), type == 3 ? "" : ids});
		return "1";
	}

	/** The default share range as ShareRangeLoadListener reads it: toSeeType, ids and the people they name. */
	private String defaultPrivacy(AppServer server, AppServer.Account me) {
		String[] set = defaultPrivacy.get(me.id);
		JsonObject answer = new JsonObject();
		answer.addProperty("toSeeType", set == null ? 1 : AppServer.toInt(set[0]));
		answer.addProperty("ids", set == null ? "" : set[1]);
		Set<Long> ids = new LinkedHashSet<Long>();
		for (String id : split(set == null ? "" : set[1])) {
			ids.add(AppServer.toLong(id));
		}
		answer.add("data", people(server, ids));
		return answer.toString();
	}

	// ---- remarks and SMS ----

	private String setRemark(AppServer server, AppServer.Account me, Map<String, String> p) {
		AppServer.Account other = server.account(AppServer.toLong(p.get("showAccountId")));
		String remark = p.get("remark");
		if (other == null || remark == null) {
			return "-1";
		}
		if (AppServer.isBlank(remark) || "null".equals(remark)) {
			remarks.remove(me.id + "/" + other.id);
		} else {
			remarks.put(me.id + "/" + other.id, remark);
		}
		return "1";
	}

	/** Every remark the account gave, as one JSON object: account id to remark (RemarkMapCallback). */
	private String remarksOf(AppServer.Account me) {
		JsonObject all = new JsonObject();
		for (Map.Entry<String, String> e : remarks.entrySet()) {
			if (e.getKey().startsWith(me.id + "/")) {
				all.addProperty(e.getKey().substring(e.getKey().indexOf('/') + 1), e.getValue());
			}
		}
		return all.toString();
	}

	/** A text the app asks the server to pass on by SMS (ContactSendMessageAct): 1, -2 no number, -3 no text. */
	private String sendSms(AppServer.Account me, Map<String, String> p) {
		String mobile = p.get("targetMobile");
		if (AppServer.isBlank(mobile) || !mobile.trim().matches("\\d{6,20}")) {
			return "-2";
		}
		if (AppServer.isBlank(p.get("content"))) {
			return "-3";
		}
		keepSms(me.id, mobile.trim(), p.get("content"));
		return "1";
	}

	private void keepSms(long from, String mobile, String text) {
		List<String> sent = sms.get(from);
		if (sent == null) {
			sent = new ArrayList<String>();
			sms.put(from, sent);
		}
		sent.add(mobile + ": " + text);
		System.out.println("AppServer: SMS to " + mobile + ": " + text);
	}

	private static List<String> split(String list) {
		List<String> items = new ArrayList<String>();
		if (list != null) {
			for (String s : list.split(",")) {
				if (!s.trim().isEmpty()) {
					items.add(s.trim());
				}
			}
		}
		return items;
	}
}
