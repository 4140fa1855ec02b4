// Part of the stand-in for the app's server (see AppServer): the people nearby (NearbyListFragAct).
package com.valleren.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The nearby people's page (mutual/near/search5.jsp without sortFlag, NearbyApi.loadNearbyPersons),
 * answered as {"data":[{id,name,icon,gender,age,birthdayFlag,distance (km),des,num,self,time,address}]}:
 * the accounts that have checked in (AppearEndpoints keeps each one's latest check-in, which the
 * screen sends before each page), nearest to the asker's own check-in first, the asker among them,
 * ten a page. A page of more goes on from the last row's distance without the ids already shown.
 * The filter keeps a gender ("男", "女"), an age range when it is strict (ageStrictMode 1; the age
 * from the registered birth year), and a constellation or occupation other than "不限", which no
 * account has told the server, so none matches.
 */
public class NearbyEndpoints implements AppServer.Endpoints {
	private static final int PAGE = 10;
	private static final String ANY = "不限";

	@Override
	public String answer(AppServer server, String path, Map<String, String> p, Long account) {
		if (!path.equals("/api/mutual/near/search5.jsp") || p.containsKey("sortFlag")) {
			return null;
		}
		if (account == null) {
			return AppServer.json("s", -9);
		}
		AppearEndpoints.CheckIn me = AppearEndpoints.latest(account);
		if (me == null) {
			return AppServer.json("s", -1);
		}
		Set<Long> shown = new HashSet<Long>();
		for (String id : String.valueOf(p.get("existAids")).split(",")) {
			shown.add(AppServer.toLong(id.trim()));
		}
		double after = number(p.get("distance"));
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (AppServer.Account a : server.accounts()) {
			AppearEndpoints.CheckIn c = AppearEndpoints.latest(a.id);
			if (c == null || shown.contains(a.id) || !matches(a, p)) {
				continue;
			}
			double km = AnythingEndpoints.distance(me.lat, me.lng, c.lat, c.lng);
			if (km < after) {
				continue;
			}
			JsonObject o = new JsonObject();
			o.addProperty("id", a.id);
			o.addProperty("name", a.name);
			o.addProperty("icon", a.logo == null ? "" : a.logo);
			o.addProperty("gender", a.gender);
			o.addProperty("age", ContactEndpoints.age(a.birthday));
			o.addProperty("birthdayFlag", ContactEndpoints.age(a.birthday) > 0 ? 1 : 0);
			o.addProperty("distance", km);
			o.addProperty("des", "");
			o.addProperty("num", 0);
			o.addProperty("self", a.id == account);
			o.addProperty("time", c.time);
			o.addProperty("address", c.address);
			found.add(o);
		}
		found.sort((x, y) -> Double.compare(x.get("distance").getAsDouble(), y.get("distance").getAsDouble()));
		JsonArray data = new JsonArray();
		for (int i = 0; i < found.size() && i < PAGE; i++) {
			data.add(found.get(i));
		}
		JsonObject out = new JsonObject();
		out.addProperty("s", 1);
		out.add("data", data);
		return out.toString();
	}

	/** Whether the account passes the filter that the request names. */
	private static boolean matches(AppServer.Account a, Map<String, String> p) {
		String gender = p.get("gender");
		if ("男".equals(gender) && a.gender != 1 || "女".equals(gender) && a.gender != 2) {
			return false;
		}
		if (AppServer.toInt(p.get("ageStrictMode")) == 1) {
			int age = ContactEndpoints.age(a.birthday);
			if (age < AppServer.toInt(p.get("minAge")) || age > AppServer.toInt(p.get("maxAge"))) {
				return false;
			}
		}
		return told(p.get("constellation")) && told(p.get("occupation"));
	}

	/** A constellation or occupation filter is passed only where it asks for none. */
	private static boolean told(String wanted) {
		return AppServer.isBlank(wanted) || ANY.equals(wanted);
	}

	private static double number(String s) {
		try {
			return s == null ? 0 : Double.parseDouble(s);
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
