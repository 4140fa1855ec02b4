// Part of the stand-in for the app's server (see AppServer): the rank lists (lx.help.richrank and
// lx.help.bangperson: the rich rank, the men's and women's lists, the newcomers, the combined rank
// page) from the registered accounts and their check-ins. No gold moves in the stand-in (billing
// answers unpaid), so every spending, wealth and balance is 0 and the lists keep the order of
// registration; the newcomers are the latest registered. A rich user's choice to show their
// wealth (showoff) is kept.
package com.valleren.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The rank lists, computed on each call. */
public class RankEndpoints implements AppServer.Endpoints {
	/** A nearby list holds those who appeared this close (km). */
	static final double NEAR_KM = 50;

	/** Whether each account shows its wealth. */
	private final Map<Long, Integer> showoff = new HashMap<Long, Integer>();

	@Override
	public String answer(AppServer server, String path, Map<String, String> p, Long account) {
		switch (path) {
		case "/api/mutual/near/search8.jsp":
			return account == null ? AppServer.json("s", -9) : search(server, account, p);
		case "/api/mutual/near/newComer.jsp":
			return newComers(server, p);
		case "/api/mutual/near/combineRank.jsp":
			return combined(server, p);
		case "/api/mutual/richman/richmanList.jsp":
			if (account == null) {
				return AppServer.json("s", -9);
			}
			showoff.put(account, AppServer.toInt(p.get("showoff")) == 1 ? 1 : 0);
			return AppServer.json("s", 1, "showoff", showoff.get(account));
		default:
			return null;
		}
	}

	private static Set<Long> ids(String joined) {
		Set<Long> ids = new HashSet<Long>();
		if (!AppServer.isBlank(joined)) {
			for (String id : joined.split(",")) {
				ids.add(AppServer.toLong(id));
			}
		}
		return ids;
	}

	/** A ranked account in the shape of RichRankContact(JSONObject). */
	private JsonObject contact(AppServer.Account a, double distance) {
		JsonObject o = new JsonObject();
		o.addProperty("id", a.id);
		o.addProperty("name", a.name);
		o.addProperty("icon", a.logo == null ? "" : a.logo);
		o.addProperty("gender", a.gender);
		o.addProperty("age", AnythingEndpoints.age(a));
		o.addProperty("birthdayFlag", AnythingEndpoints.age(a) > 0 ? 1 : 0);
		o.addProperty("distance", distance);
		o.addProperty("totalconsume", 0);
		o.addProperty("monthconsume", 0);
		o.addProperty("weekconsume", 0);
		o.addProperty("dayconsume", 0);
		o.addProperty("money_a", 0);
		o.addProperty("showoff", showoff.containsKey(a.id) ? showoff.get(a.id) : 1);
		return o;
	}

	/**
	 * The rich rank (searchType 1 total, 3 month, 4 week, 6 balance) or, with a gender, that
	 * gender's list; flag 1 keeps those who appeared near the user, nearest first.
	 */
	private String search(AppServer server, long account, Map<String, String> p) {
		boolean near = AppServer.toInt(p.get("flag")) == 1;
		int gender = AppServer.toInt(p.get("gender"));
		int num = Math.max(1, AppServer.toInt(p.get("num")));
		Set<Long> shown = ids(p.get("existAids"));
		AppearEndpoints.CheckIn me = AppearEndpoints.latest(account);
		List<Object[]> found = new ArrayList<Object[]>();
		for (AppServer.Account a : server.accounts()) {
			if (shown.contains(a.id) || (gender > 0 && a.gender != gender)) {
				continue;
			}
			double distance = 0;
			if (near) {
				AppearEndpoints.CheckIn c = AppearEndpoints.latest(a.id);
				if (me == null || c == null) {
					continue;
				}
				distance = AnythingEndpoints.distance(me.lat, me.lng, c.lat, c.lng);
				if (distance > NEAR_KM) {
					continue;
				}
			}
			found.add(new Object[] { a, distance });
		}
		if (near) {
			Collections.sort(found, (x, y) -> Double.compare((Double) x[1], (Double) y[1]));
		}
		JsonArray data = new JsonArray();
		for (Object[] f : found) {
			if (data.size() == num) {
				break;
			}
			data.add(contact((AppServer.Account) f[0], (Double) f[1]));
		}
		JsonObject answer = new JsonObject();
		answer.addProperty("s", 1);
		answer.add("data", data);
		return answer.toString();
	}

	/** The latest registered of a gender (0 all), without existAids. */
	private JsonArray latest(AppServer server, int gender, int num, Set<Long> shown) {
		List<AppServer.Account> all = server.accounts();
		Collections.reverse(all);
		JsonArray list = new JsonArray();
		for (AppServer.Account a : all) {
			if (list.size() == num) {
				break;
			}
			if (!shown.contains(a.id) && (gender == 0 || a.gender == gender)) {
				list.add(contact(a, 0));
			}
		}
		return list;
	}

	private String newComers(AppServer server, Map<String, String> p) {
		JsonObject data = new JsonObject();
		data.add("arr", latest(server, AppServer.toInt(p.get("gender")), Math.max(1, AppServer.toInt(p.get("num"))),
				ids(p.get("existAids"))));
		JsonObject answer = new JsonObject();
		answer.addProperty("s", 1);
		answer.add("data", data);
		return answer.toString();
	}

	/** The head of each list for the rank page; the stand-in has no banners to show. */
	private String combined(AppServer server, Map<String, String> p) {
		int num = Math.max(1, AppServer.toInt(p.get("num")));
		Set<Long> none = new HashSet<Long>();
		JsonArray rich = new JsonArray();
		for (AppServer.Account a : server.accounts()) {
			if (rich.size() < num) {
				rich.add(contact(a, 0));
			}
		}
		JsonArray gentle = new JsonArray(), lady = new JsonArray();
		for (AppServer.Account a : server.accounts()) {
			JsonArray list = a.gender == 1 ? gentle : a.gender == 2 ? lady : null;
			if (list != null && list.size() < num) {
				list.add(contact(a, 0));
			}
		}
		JsonObject data = new JsonObject();
		data.add("bannerarr", new JsonArray());
		data.add("newcomer", latest(server, 0, num, none));
		data.add("gentle", gentle);
		data.add("richman", rich);
		data.add("lady", lady);
		JsonObject answer = new JsonObject();
		answer.addProperty("s", 1);
		answer.add("data", data);
		return answer.toString();
	}
}
