// Part of the stand-in for the app's server (see AppServer): the gifts (flower/gift screens).
// Written by part K for the meeting rooms' gift screens; helper 23 extends it with the other gift calls.
package com.valleren.stubserver;

import com.google.gson.JsonObject;

import java.util.Map;

/**
 * The gift catalogue and the caller's money (mutual/flower/richManager.jsp, FlowerApi.RICH_MANAGER_URL):
 * {"gift":{"<type>":{type,name,price,logo,num},...,"rich":{pool,tixian}},"moneyAccount":{...}}.
 * The catalogue is this server's configuration; nothing is ever bought here (billing stays unpaid),
 * so every account holds no money and no gifts.
 */
public class GiftEndpoints implements AppServer.Endpoints {
	/** The gifts (type, name, price in thousands of gold). */
	private static final Object[][] GIFTS = { { 1, "免费花", 0 }, { 2, "玫瑰", 1 }, { 3, "巧克力", 3 }, { 4, "香水", 6 },
			{ 5, "钻戒", 12 }, { 6, "跑车", 20 }, { 7, "游艇", 60 } };

	@Override
	public String answer(AppServer server, String path, Map<String, String> p, Long account) {
		if (!path.equals("/api/mutual/flower/richManager.jsp")) {
			return null;
		}
		if (account == null) {
			return AppServer.json("s", -9);
		}
		JsonObject gifts = new JsonObject();
		for (Object[] g : GIFTS) {
			JsonObject gift = new JsonObject();
			gift.addProperty("type", (Integer) g[0]);
			gift.addProperty("name", (String) g[1]);
			gift.addProperty("price", (Integer) g[2]);
			gift.addProperty("logo", "");
			gift.addProperty("num", 0);
			gifts.add(String.valueOf(g[0]), gift);
		}
		JsonObject rich = new JsonObject();
		rich.addProperty("pool", 0);
		rich.addProperty("tixian", 0);
		gifts.add("rich", rich);
		JsonObject money = new JsonObject();
		money.addProperty("accountid", account);
		money.addProperty("money_i", 0);
		money.addProperty("money_a", 0);
		money.addProperty("score", 0);
		JsonObject out = new JsonObject();
		out.addProperty("s", 1);
		out.add("gift", gifts);
		out.add("moneyAccount", money);
		return out.toString();
	}
}
