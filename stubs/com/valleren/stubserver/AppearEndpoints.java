// Part of the stand-in for the app's server (see AppServer): appearing ("出现", a check-in at the
// user's position, also the nearby screen's check-in; one within 30 s of the last is refused as
// too frequent, -4 with the wait) and the lists of those who appeared, newest
// or nearest first (AppearNewestFrag's search), all from the check-ins the app sent.
package com.valleren.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The latest check-in of each account, per office type, in memory. */
public class AppearEndpoints implements AppServer.Endpoints {
	/** A second check-in this soon after the last one is refused as too frequent (-4). */
	static final long MIN_INTERVAL = 30 * 1000L;

	static class CheckIn {
		long account, mType, time;
		double lat, lng;
		String address = "";
	}

	private static AppearEndpoints current;

	private long lastId;

	/** mType to the accounts' latest check-ins, latest first. */
	private final Map<Long, LinkedHashMap<Long, CheckIn>> checkIns = new LinkedHashMap<Long, LinkedHashMap<Long, CheckIn>>();

	public AppearEndpoints() {
		current = this;
	}

	/** The latest check-in of the account in any office type, or null (RankEndpoints' distances). */
	static synchronized CheckIn latest(long account) {
		CheckIn found = null;
		if (current != null) {
			for (LinkedHashMap<Long, CheckIn> byAccount : current.checkIns.values()) {
				CheckIn c = byAccount.get(account);
				if (c != null && (found == null || c.time > found.time)) {
					found = c;
				}
			}
		}
		return found;
	}

	@Override
	public String answer(AppServer server, String path, Map<String, String> p, Long account) {
		if (path.equals("/api/mutual/near/checkIn2.jsp")) {
			return account == null ? AppServer.json("s", -9) : checkIn(account, p);
		}
		if (path.equals("/api/mutual/near/search5.jsp") && p.containsKey("sortFlag")) {
			return account == null ? AppServer.json("s", -9) : search(server, account, p);
		}
		return null;
	}

	private synchronized String checkIn(long account, Map<String, String> p) {
		long mType = AppServer.toLong(p.get("mType"));
		LinkedHashMap<Long, CheckIn> byAccount = checkIns.get(mType);
		if (byAccount == null) {
			byAccount = new LinkedHashMap<Long, CheckIn>();
			checkIns.put(mType, byAccount);
		}
		CheckIn last = byAccount.get(account);
		long now = System.currentTimeMillis();
		if (last != null && now - last.time < MIN_INTERVAL) {
			return AppServer.json("s", -4, "jiange", MIN_INTERVAL - (now - last.time));
		}
		CheckIn c = new CheckIn();
		c.account = account;
		c.mType = mType;
		c.time = now;
		c.lat = number(p.get("lat"));
		c.lng = number(p.get("lng"));
		c.address = p.get("address") != null ? p.get("address") : p.get("areaCode") != null ? p.get("areaCode") : "";
		byAccount.remove(account);
		byAccount.put(account, c);
		return AppServer.json("s", 1, "mShoutId", ++lastId, "time", now);
	}

	private static double number(String s) {
		try {
			return Double.parseDouble(s);
		} catch (Exception e) {
			return 0;
		}
	}

	/** Those who appeared in the office type: sortFlag 1 newest, 2 nearest; without existAids. */
	private synchronized String search(AppServer server, long account, Map<String, String> p) {
		long mType = AppServer.toLong(p.get("mType"));
		int num = Math.max(1, AppServer.toInt(p.get("num")));
		Set<Long> shown = new HashSet<Long>();
		if (!AppServer.isBlank(p.get("existAids"))) {
			for (String id : p.get("existAids").split(",")) {
				shown.add(AppServer.toLong(id));
			}
		}
		LinkedHashMap<Long, CheckIn> byAccount = checkIns.get(mType);
		List<CheckIn> found = new ArrayList<CheckIn>();
		if (byAccount != null) {
			for (CheckIn c : byAccount.values()) {
				if (!shown.contains(c.account)) {
					found.add(c);
				}
			}
		}
		final CheckIn me = byAccount == null ? null : byAccount.get(account);
		if (AppServer.toInt(p.get("sortFlag")) == 2 && me != null) {
			Collections.sort(found, (a, b) -> Double.compare(AnythingEndpoints.distance(me.lat, me.lng, a.lat, a.lng),
					AnythingEndpoints.distance(me.lat, me.lng, b.lat, b.lng)));
		} else {
			Collections.sort(found, (a, b) -> Long.compare(b.time, a.time));
		}
		JsonArray data = new JsonArray();
		for (CheckIn c : found) {
			if (data.size() == num) {
				break;
			}
			AppServer.Account a = server.account(c.account);
			JsonObject o = new JsonObject();
			o.addProperty("id", c.account);
			o.addProperty("name", a == null ? "" : a.name);
			o.addProperty("icon", a == null || a.logo == null ? "" : a.logo);
			o.addProperty("self", c.account == account);
			o.addProperty("age", a == null ? 0 : AnythingEndpoints.age(a));
			o.addProperty("birthdayFlag", a != null && AnythingEndpoints.age(a) > 0 ? 1 : 0);
			o.addProperty("gender", a == null ? 0 : a.gender);
			o.addProperty("distance", me == null ? 0 : AnythingEndpoints.distance(me.lat, me.lng, c.lat, c.lng));
			o.addProperty("ms", c.time);
			o.addProperty("time", c.time);
			o.addProperty("areaName_c", c.address);
			o.addProperty("address", c.address);
			data.add(o);
		}
		JsonObject answer = new JsonObject();
		answer.addProperty("s", 1);
		answer.add("data", data);
		return answer.toString();
	}
}
