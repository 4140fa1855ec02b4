// Part of the stand-in for the app's server (see AppServer): the gifts, the rich (received
// value) records, the exchange catalogue and the gold shop (flower/gift screens).
package com.valleren.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The gift catalogue, the gold packs and the exchange goods are this server's configuration. No
 * payment ever reaches it (billing answers unpaid), so every account holds no gold: a priced gift
 * is refused for want of gold (-2), and a received gift brings no value to exchange. What an
 * account holds is its free flowers (type 1, price 0): as the app tells the user, one comes back
 * every hour, up to FREE_FLOWERS. Gifts sent are kept (sender, receiver, type, count, office type
 * mType: 1 direct, 3 nearby) and make the received and sent lists, their details and the rich log.
 * Gold orders are kept unpaid.
 */
public class GiftEndpoints implements AppServer.Endpoints {
	private static final String FLOWER = "/api/mutual/flower/";
	/** The gifts (type, name, price in thousands of gold). */
	private static final Object[][] GIFTS = { { 1, "免费花", 0 }, { 2, "玫瑰", 1 }, { 3, "巧克力", 3 }, { 4, "香水", 6 },
			{ 5, "钻戒", 12 }, { 6, "跑车", 20 }, { 7, "游艇", 60 } };
	/** Free flowers an account holds at most; one comes back an hour. */
	static final int FREE_FLOWERS = 10;
	private static final long HOUR = 60 * 60 * 1000L;
	/** The gold packs (id, yuan, thousands of gold). */
	private static final int[][] GOLD_PACKS = { { 1, 6, 6 }, { 2, 30, 30 }, { 3, 98, 98 }, { 4, 298, 298 } };
	/** Exchange goods (id, type 1 phone credit / 2 shopping card, yuan); a yuan takes 1000 of value. */
	private static final int[][] EXCHANGE_GOODS = { { 1, 1, 10 }, { 2, 1, 30 }, { 3, 1, 50 }, { 4, 1, 100 }, { 11, 2, 50 },
			{ 12, 2, 100 }, { 13, 2, 200 } };

	/** Gift messages take ids from here on, apart from the chat's own (ImEndpoints). */
	private static final long GIFT_MESSAGES = 80000000L;

	private static GiftEndpoints current;

	/** A gift sent. */
	static final class Gift {
		long id;
		long from;
		long to;
		int type;
		int num;
		int mType;
		long time;
		/** The greeting that came with it (newDazhaohu.jsp), or null; cleared when the sender deletes it. */
		String greeting;
		/** A greeting that its receiver has not accepted yet (receiveGift.jsp). */
		boolean open;
	}

	private final List<Gift> gifts = new ArrayList<Gift>();
	/** Free flowers held, and when the last one came back, per account. */
	private final Map<Long, long[]> freeFlowers = new HashMap<Long, long[]>();
	/** The gifts that may greet an account (SetSayHelloGiftAct), per account and office type; unset: all. */
	private final Map<String, Set<Integer>> greetGifts = new HashMap<String, Set<Integer>>();
	/** Gold orders (id, account, goods id, pay type); none is ever paid. */
	private final List<long[]> orders = new ArrayList<long[]>();
	/** Where the rich log's older pages go on, per account. */
	private final Map<Long, Integer> richLogShown = new HashMap<Long, Integer>();
	private long nextId = 1;

	public GiftEndpoints() {
		current = this;
	}

	/** The gifts the account sent, oldest first: "type x num to receiver". */
	public static List<String> giftsSentBy(long accountId) {
		List<String> out = new ArrayList<String>();
		GiftEndpoints part = current;
		if (part != null) {
			synchronized (part) {
				for (Gift g : part.gifts) {
					if (g.from == accountId) {
						out.add(g.type + "x" + g.num + " to " + g.to);
					}
				}
			}
		}
		return out;
	}

	/** Spends the account's free flowers for another part's gift (the queen's); false when it holds fewer. */
	static boolean spendFreeFlowers(long account, int num) {
		GiftEndpoints part = current;
		synchronized (part) {
			return num > 0 && part.spend(account, num);
		}
	}

	/** Spends num of the account's free flowers; false, and none spent, when it holds fewer. */
	private boolean spend(long account, int num) {
		if (freeFlowers(account) < num) {
			return false;
		}
		freeFlowers.get(account)[0] -= num;
		return true;
	}

	/**
	 * What an account's details (contact/getMobilePerson.jsp, ContactEndpoints) say about greeting it
	 * with free flowers, as ContactDetailLoadListener and Contact read them: gfreeflower "1" when the
	 * shown account lets the free flower greet it (见面礼设置; 打招呼 then opens SayHelloByGiftWindow),
	 * and selfFlower, the free flowers that the viewer holds.
	 */
	static void freeFlowerGreeting(JsonObject person, long viewer, long shown) {
		GiftEndpoints part = current;
		synchronized (part) {
			person.addProperty("gfreeflower", viewer != shown && part.greets(shown, 3).contains(1) ? "1" : "0");
			JsonObject flower = new JsonObject();
			flower.addProperty("num", part.freeFlowers(viewer));
			person.add("selfFlower", flower);
		}
	}

	/** The gold orders the account placed, as "goods id/pay type/paid". */
	public static List<String> ordersOf(long accountId) {
		List<String> out = new ArrayList<String>();
		GiftEndpoints part = current;
		if (part != null) {
			synchronized (part) {
				for (long[] o : part.orders) {
					if (o[1] == accountId) {
						out.add(o[2] + "/" + o[3] + "/unpaid");
					}
				}
			}
		}
		return out;
	}

	@Override
	public synchronized String answer(AppServer server, String path, Map<String, String> p, Long account) {
		if (!path.startsWith(FLOWER) && !path.startsWith("/api/pay/") && !path.startsWith("/api/mutual/phonelist/")) {
			return null;
		}
		String name = path.substring(path.lastIndexOf('/') + 1);
		if (!isServed(name)) {
			return null;
		}
		if (account == null) {
			return AppServer.json("s", -9);
		}
		int mType = AppServer.toInt(p.get("mType"));
		switch (name) {
		case "richManager.jsp":
			return richManager(account, mType, p.containsKey("showAccountId") ? AppServer.toLong(p.get("showAccountId")) : account);
		case "sendGift3.jsp": {
			String sent = send(server, account, AppServer.toLong(p.get("receiverId")), AppServer.toInt(p.get("type")),
					AppServer.toInt(p.get("num")), mType);
			if (AppServer.toLong(sent) > 0) {
				// The sender's chat keeps its own copy (IMConverDetailsAct sends it to no one); the
				// receiver's comes from here, a gift message (file type 10): "logo,name,count,value",
				// and the gift as its cell reads it (pageJson).
				Gift g = gifts.get(gifts.size() - 1);
				AppServer.Account from = server.account(account);
				JsonObject m = new JsonObject();
				m.addProperty("id", GIFT_MESSAGES + g.id);
				m.addProperty("fromAccount", g.from);
				m.addProperty("fromAccountName", from.name);
				m.addProperty("fromAccountLogo", from.logo);
				m.addProperty("fromAccountGender", from.gender);
				m.addProperty("toAccount", g.to);
				m.addProperty("msg", "," + gift(g.type)[1] + "," + g.num + "," + value(g.type) * g.num);
				m.addProperty("fileType", 10);
				JsonObject card = new JsonObject();
				card.addProperty("giftLogo", "");
				card.addProperty("giftName", (String) gift(g.type)[1]);
				card.addProperty("num", g.num);
				card.addProperty("giftValue", value(g.type));
				JsonArray cards = new JsonArray();
				cards.add(card);
				m.add("pageJson", cards);
				m.addProperty("createTime", g.time);
				m.addProperty("mType", g.mType);
				JsonArray push = new JsonArray();
				push.add(m);
				server.xmpp.push(g.to, "tixasns:iq:im", push.toString());
			}
			return sent;
		}
		case "newDazhaohu.jsp": {
			// A greeting with a gift, in the nearby office: -3 the receiver is a friend already.
			long to = AppServer.toLong(p.get("receiverAccountId"));
			if (ContactEndpoints.friendsOf(account).contains(to)) {
				return "-3";
			}
			if (!greets(to, 3).contains(AppServer.toInt(p.get("type")))) {
				return "-1";
			}
			String sent = send(server, account, to, AppServer.toInt(p.get("type")), AppServer.toInt(p.get("num")), 3);
			if (AppServer.toLong(sent) > 0) {
				Gift g = gifts.get(gifts.size() - 1);
				g.greeting = p.get("content") == null ? "" : p.get("content");
				g.open = true;
				pushGreeting(server, g);
			}
			return sent;
		}
		case "receiveGift.jsp": {
			// The greeted account's 同意 (NotificationResponder): its open greetings from the sender
			// are accepted, and the two become nearby contacts.
			long sender = AppServer.toLong(p.get("senderId"));
			long addValue = 0;
			boolean accepted = false;
			for (Gift g : gifts) {
				if (g.open && g.from == sender && g.to == account) {
					g.open = false;
					accepted = true;
					addValue += value(g.type) * g.num;
				}
			}
			if (!accepted) {
				return AppServer.json("s", -1);
			}
			ContactEndpoints.addNearby(server, account, sender);
			return AppServer.json("s", 1, "addValue", addValue);
		}
		case "getGreetingList.jsp":
			// As NearByMeInvited passes them: giftType the page (from 1), num its size, existAids the search.
			return greetings(server, account, Math.max(1, AppServer.toInt(p.get("giftType"))),
					Math.max(1, AppServer.toInt(p.get("num"))), p.get("existAids"));
		case "deleteGreeting.jsp": {
			int deleted = 0;
			for (Gift g : gifts) {
				if (g.from == account && g.greeting != null && g.to == AppServer.toLong(p.get("showAccountId"))) {
					g.greeting = null;
					deleted++;
				}
			}
			return String.valueOf(deleted);
		}
		case "GreetThreshold.jsp": {
			Set<Integer> types = new HashSet<Integer>();
			for (String t : String.valueOf(p.get("types")).split(",")) {
				if (gift(AppServer.toInt(t.trim())) != null) {
					types.add(AppServer.toInt(t.trim()));
				}
			}
			if (types.isEmpty()) {
				return "-1";
			}
			greetGifts.put(account + "/" + mType, types);
			return "1";
		}
		case "shouli.jsp":
			return people(server, account, AppServer.toInt(p.get("qType")) == 1, mType, "1".equals(p.get("today")),
					AppServer.toInt(p.get("pagenum")));
		case "shouliDetail.jsp":
			return details(account, AppServer.toLong(p.get("showAccountId")), AppServer.toInt(p.get("qType")) == 1, mType,
					"1".equals(p.get("today")));
		case "richLog.jsp":
			return richLog(server, account, AppServer.toInt(p.get("appType")),
					Math.max(1, AppServer.toInt(p.get("pageSize"))), AppServer.toInt(p.get("loadMode")));
		case "richRecord.jsp": {
			List<Gift> from = new ArrayList<Gift>();
			for (Gift g : newestFirst()) {
				if (g.to == account && g.from == AppServer.toLong(p.get("sid"))) {
					from.add(g);
				}
			}
			int size = Math.max(1, AppServer.toInt(p.get("pageSize")));
			int start = AppServer.toInt(p.get("offset")) + AppServer.toInt(p.get("pagenum")) * size;
			return richValues(server, from.subList(Math.min(start, from.size()), Math.min(start + size, from.size())));
		}
		case "getExchangeTypes.jsp": {
			JsonArray goods = new JsonArray();
			for (int[] g : EXCHANGE_GOODS) {
				if (g[1] == AppServer.toInt(p.get("type"))) {
					JsonObject o = new JsonObject();
					o.addProperty("id", g[0]);
					o.addProperty("type", g[1]);
					o.addProperty("name", g[1] == 1 ? g[2] + "元话费" : g[2] + "元购物卡");
					o.addProperty("desc", g[1] == 1 ? "充值到手机" : "寄到收货地址");
					o.addProperty("logo", "");
					o.addProperty("money", g[2]);
					o.addProperty("value", g[2] * 1000L);
					o.addProperty("status", 1);
					goods.add(o);
				}
			}
			return goods.toString();
		}
		case "getExchangeList.jsp":
			// No exchange ever went through: nobody holds received value (no gift was paid for).
			return new JsonArray().toString();
		case "getGoldList.jsp": {
			JsonArray packs = new JsonArray();
			for (int[] g : GOLD_PACKS) {
				JsonObject o = new JsonObject();
				o.addProperty("id", g[0]);
				o.addProperty("price", g[1]);
				o.addProperty("goodsattr", g[2]);
				o.addProperty("goodsname", g[2] * 1000 + "金币");
				o.addProperty("goodsinfo", "￥" + g[1]);
				o.addProperty("goodslogo", "");
				packs.add(o);
			}
			return packs.toString();
		}
		case "signOrder.jsp":
		case "unionpayOrder.jsp": {
			int goods = AppServer.toInt(p.get("goodsid"));
			if (pack(goods) == null) {
				return name.equals("signOrder.jsp") ? "" : AppServer.json("s", -1);
			}
			long id = nextId++;
			orders.add(new long[] { id, account, goods, AppServer.toInt(p.get("paytype")) });
			String order = "LX" + id;
			if (name.equals("signOrder.jsp")) {
				// The order as the Alipay client takes it.
				int[] pack = pack(goods);
				return "out_trade_no=\"" + order + "\"&subject=\"" + pack[2] * 1000 + "金币\"&total_fee=\"" + pack[1] + "\"";
			}
			JsonObject data = new JsonObject();
			data.addProperty("tn", order);
			JsonObject out = new JsonObject();
			out.addProperty("s", 1);
			out.add("data", data);
			return out.toString();
		}
		case "getAccount.jsp":
			return AppServer.json("s", 1, "accountid", account, "money_i", 0, "money_a", 0);
		default:
			return null;
		}
	}

	private static boolean isServed(String name) {
		for (String served : new String[] { "richManager.jsp", "sendGift3.jsp", "newDazhaohu.jsp", "GreetThreshold.jsp",
				"shouli.jsp", "shouliDetail.jsp", "richLog.jsp", "richRecord.jsp", "getExchangeTypes.jsp",
				"getExchangeList.jsp", "getGoldList.jsp", "signOrder.jsp", "unionpayOrder.jsp", "getAccount.jsp",
				"getGreetingList.jsp", "deleteGreeting.jsp", "receiveGift.jsp" }) {
			if (served.equals(name)) {
				return true;
			}
		}
		return false;
	}

	private static Object[] gift(int type) {
		for (Object[] g : GIFTS) {
			if ((Integer) g[0] == type) {
				return g;
			}
		}
		return null;
	}

	private static int[] pack(int id) {
		for (int[] g : GOLD_PACKS) {
			if (g[0] == id) {
				return g;
			}
		}
		return null;
	}

	/** The value of one gift of this type, in gold. */
	private static long value(int type) {
		return (Integer) gift(type)[2] * 1000L;
	}

	/** The free flowers the account holds now (one back an hour since the last came back). */
	private int freeFlowers(long account) {
		long now = System.currentTimeMillis();
		long[] held = freeFlowers.get(account);
		if (held == null) {
			held = new long[] { FREE_FLOWERS, now };
			freeFlowers.put(account, held);
		}
		long back = (now - held[1]) / HOUR;
		if (held[0] >= FREE_FLOWERS) {
			held[1] = now;
		} else if (back > 0) {
			held[0] = Math.min(FREE_FLOWERS, held[0] + back);
			held[1] += back * HOUR;
		}
		return (int) held[0];
	}

	private Set<Integer> greets(long account, int mType) {
		Set<Integer> set = greetGifts.get(account + "/" + mType);
		if (set == null) {
			set = new HashSet<Integer>();
			for (Object[] g : GIFTS) {
				set.add((Integer) g[0]);
			}
		}
		return set;
	}

	/**
	 * Sends a gift as SendGiftRequestCallback reads the answer: the gift's id, -2 for want of gold
	 * (or of free flowers), -1 what can't be sent.
	 */
	private String send(AppServer server, long from, long to, int type, int num, int mType) {
		if (server.account(to) == null || to == from || gift(type) == null || num <= 0) {
			return "-1";
		}
		if (value(type) > 0) {
			return "-2";
		}
		if (!spend(from, num)) {
			return "-2";
		}
		Gift g = new Gift();
		g.id = nextId++;
		g.from = from;
		g.to = to;
		g.type = type;
		g.num = num;
		g.mType = mType == 3 ? 3 : 1;
		g.time = System.currentTimeMillis();
		gifts.add(g);
		return String.valueOf(g.id);
	}

	/**
	 * A greeting's notification to the greeted account (nearby: mType 3, type 1310026), as
	 * MessageHandler files it under "与我打招呼" (8001) and NotificationListFrag sorts it by its gift.
	 */
	private void pushGreeting(AppServer server, Gift g) {
		AppServer.Account from = server.account(g.from);
		JsonObject gift = new JsonObject();
		gift.addProperty("type", g.type);
		gift.addProperty("name", (String) gift(g.type)[1]);
		gift.addProperty("num", g.num);
		JsonObject desc = new JsonObject();
		desc.add("gift", gift);
		JsonObject n = new JsonObject();
		n.addProperty("id", GIFT_MESSAGES + g.id);
		n.addProperty("type", 1310026);
		n.addProperty("mType", 3);
		n.addProperty("sAccountId", from.id);
		n.addProperty("sAccountName", from.name);
		n.addProperty("sAccountLogo", from.logo == null ? "" : from.logo);
		n.addProperty("sAccountGender", from.gender);
		n.addProperty("senderId", from.id);
		n.addProperty("content", AppServer.isBlank(g.greeting) ? from.name + "和你打招呼" : g.greeting);
		n.addProperty("createTime", g.time);
		n.addProperty("jsonDesc", desc.toString());
		server.xmpp.push(g.to, "tixasns:iq:newnotification", n.toString());
	}

	/** The catalogue with what the account holds, received and may be greeted with; its rich pool and gold. */
	private String richManager(long account, int mType, long shown) {
		int[] received = new int[GIFTS.length + 1];
		int receivedAll = 0;
		long sentValue = 0;
		for (Gift g : gifts) {
			if (g.to == account && (mType == 0 || g.mType == mType)) {
				received[g.type] += g.num;
				receivedAll += g.num;
			}
			if (g.from == account) {
				sentValue += value(g.type) * g.num;
			}
		}
		Set<Integer> greet = greets(shown, mType == 0 ? 3 : mType);
		JsonObject list = new JsonObject();
		long pool = 0;
		for (Object[] g : GIFTS) {
			int type = (Integer) g[0];
			JsonObject gift = new JsonObject();
			gift.addProperty("type", type);
			gift.addProperty("name", (String) g[1]);
			gift.addProperty("price", (Integer) g[2]);
			gift.addProperty("logo", "");
			gift.addProperty("num", type == 1 ? freeFlowers(account) : 0);
			gift.addProperty("pool", received[type]);
			gift.addProperty("value", value(type) * received[type]);
			gift.addProperty("sValue", value(type));
			gift.addProperty("allowCall", greet.contains(type) ? 1 : 0);
			list.add(String.valueOf(type), gift);
			pool += value(type) * received[type];
		}
		JsonObject rich = new JsonObject();
		rich.addProperty("pool", pool);
		rich.addProperty("tixian", 0);
		rich.addProperty("sendpool", sentValue);
		list.add("rich", rich);
		JsonObject money = new JsonObject();
		money.addProperty("accountid", account);
		money.addProperty("money_i", 0);
		money.addProperty("money_a", 0);
		money.addProperty("score", 0);
		JsonObject out = new JsonObject();
		out.addProperty("s", 1);
		out.add("gift", list);
		out.add("moneyAccount", money);
		out.addProperty("giftallallnum", receivedAll);
		return out.toString();
	}

	private List<Gift> newestFirst() {
		List<Gift> all = new ArrayList<Gift>(gifts);
		java.util.Collections.reverse(all);
		return all;
	}

	private static boolean isToday(long time) {
		Calendar a = Calendar.getInstance();
		Calendar b = Calendar.getInstance();
		a.setTimeInMillis(time);
		return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
	}

	private static void person(AppServer server, JsonObject o, long id, String nameKey) {
		AppServer.Account a = server.account(id);
		o.addProperty(nameKey, a == null ? "" : a.name);
		o.addProperty("logo", a == null || a.logo == null ? "" : a.logo);
		o.addProperty("gender", a == null ? 0 : a.gender);
		int born = a == null ? 0 : AppServer.toInt(a.birthday);
		o.addProperty("age", born > 0 ? Calendar.getInstance().get(Calendar.YEAR) - born : 0);
	}

	/** Who sent the account gifts (or whom it sent them), newest first, one row a person. */
	private String people(AppServer server, long account, boolean sent, int mType, boolean today, int page) {
		Map<Long, JsonObject> rows = new LinkedHashMap<Long, JsonObject>();
		for (Gift g : newestFirst()) {
			long other = sent ? (g.from == account ? g.to : 0) : (g.to == account ? g.from : 0);
			if (other == 0 || g.mType != mType || (today && !isToday(g.time))) {
				continue;
			}
			JsonObject row = rows.get(other);
			if (row == null) {
				row = new JsonObject();
				row.addProperty("id", other);
				person(server, row, other, "name");
				row.addProperty("time", g.time);
				row.addProperty("num", 0);
				rows.put(other, row);
			}
			row.addProperty("num", row.get("num").getAsInt() + g.num);
		}
		List<JsonObject> all = new ArrayList<JsonObject>(rows.values());
		int start = Math.max(0, page - 1) * 15;
		JsonArray data = new JsonArray();
		for (JsonObject row : all.subList(Math.min(start, all.size()), Math.min(start + 15, all.size()))) {
			data.add(row);
		}
		JsonObject out = new JsonObject();
		out.add("data", data);
		return out.toString();
	}

	/** The gifts between the account and another, one way, newest first. */
	private String details(long account, long other, boolean sent, int mType, boolean today) {
		JsonArray data = new JsonArray();
		for (Gift g : newestFirst()) {
			boolean between = sent ? g.from == account && g.to == other : g.to == account && g.from == other;
			if (between && g.mType == mType && (!today || isToday(g.time))) {
				JsonObject o = new JsonObject();
				o.addProperty("type", g.type);
				o.addProperty("typeName", (String) gift(g.type)[1]);
				o.addProperty("typeLogo", "");
				o.addProperty("time", g.time);
				o.addProperty("num", g.num);
				data.add(o);
			}
		}
		JsonObject out = new JsonObject();
		out.add("data", data);
		return out.toString();
	}

	/** The account's greetings (with their gifts), newest first, whose receiver's name holds the search. */
	private String greetings(AppServer server, long account, int page, int size, String search) {
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (Gift g : newestFirst()) {
			AppServer.Account to = server.account(g.to);
			if (g.from != account || g.greeting == null || to == null
					|| (!AppServer.isBlank(search) && (to.name == null || !to.name.contains(search)))) {
				continue;
			}
			JsonObject row = new JsonObject();
			row.addProperty("id", g.id);
			row.addProperty("createTime", g.time);
			row.addProperty("rid", g.to);
			JsonObject gift = new JsonObject();
			gift.addProperty("type", g.type);
			gift.addProperty("name", (String) gift(g.type)[1]);
			gift.addProperty("price", (Integer) gift(g.type)[2]);
			gift.addProperty("logo", "");
			row.add("giftDesc", gift);
			row.addProperty("num", g.num);
			row.addProperty("receiverName", to.name);
			row.addProperty("receiverLogo", to.logo == null ? "" : to.logo);
			row.addProperty("receiverGender", to.gender);
			JsonObject json = new JsonObject();
			json.addProperty("content", g.greeting);
			row.add("json", json);
			rows.add(row);
		}
		int start = (page - 1) * size;
		JsonArray data = new JsonArray();
		for (JsonObject row : rows.subList(Math.min(start, rows.size()), Math.min(start + size, rows.size()))) {
			data.add(row);
		}
		JsonObject out = new JsonObject();
		out.add("data", data);
		return out.toString();
	}

	/** The gifts the account received, newest first; loadMode 1 goes on after the page given last. */
	private String richLog(AppServer server, long account, int appType, int size, int loadMode) {
		List<Gift> received = new ArrayList<Gift>();
		for (Gift g : newestFirst()) {
			// Every record here is a gift (filter 1 or not) of the app itself (app type 0), none of the queen's (50).
			if (g.to == account && appType == 0) {
				received.add(g);
			}
		}
		int start = loadMode == 1 && richLogShown.containsKey(account) ? richLogShown.get(account) : 0;
		int end = Math.min(start + size, received.size());
		richLogShown.put(account, end);
		return richValues(server, received.subList(Math.min(start, end), end));
	}

	private String richValues(AppServer server, List<Gift> page) {
		JsonArray data = new JsonArray();
		for (Gift g : page) {
			JsonObject o = new JsonObject();
			o.addProperty("id", g.id);
			o.addProperty("sid", g.from);
			person(server, o, g.from, "personname");
			o.addProperty("rid", g.to);
			o.addProperty("time", g.time);
			o.addProperty("wealth", value(g.type) * g.num);
			o.addProperty("giftname", (String) gift(g.type)[1]);
			o.addProperty("giftlogo", "");
			o.addProperty("num", g.num);
			o.addProperty("type", g.type);
			o.addProperty("apptype", 0);
			data.add(o);
		}
		JsonObject out = new JsonObject();
		out.add("data", data);
		return out.toString();
	}
}
