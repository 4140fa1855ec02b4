/*
 * Adapts a raw network reply to the RichInfoListener contract. It parses the JSON and builds a map
 * of account and pool values, then passes the map and the raw text to onSuccess. Network errors go
 * to onError.
 */
package com.valleren.flower;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;
import com.valleren.util.TextUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

final class RichInfoCallback implements RequestListener {

	final RichInfoListener listener;

	RichInfoCallback(RichInfoListener listener) {
		this.listener = listener;
	}

	@Override
	public void onComplete(String response) {
		// A blank reply, or one that raises JSONException, calls neither listener method.
		if (TextUtil.isNotBlank(response)) {
			try {
				JSONObject json = new JSONObject(response);
				JSONObject giftObj = json.optJSONObject("gift");
				JSONObject richObj = giftObj.optJSONObject("rich");

				long usedPool = richObj.optLong("tixian");
				long allPool = richObj.optLong("pool");

				JSONObject moneyAccount = json.optJSONObject("moneyAccount");

				HashMap<String, Object> map = new HashMap<String, Object>();
				// money_i and money_a are multiplied by 1000, so money_a 5 becomes 5000; score and
				// accountid are copied as raw objects.
				map.put("money_i", moneyAccount.optInt("money_i") * 1000);
				map.put("score", moneyAccount.opt("score"));
				map.put("accountid", moneyAccount.opt("accountid"));
				map.put("money_a", moneyAccount.optInt("money_a") * 1000);
				map.put("all_pool", allPool);
				map.put("exchanged_pool", usedPool);
				// useful_pool is pool minus tixian: a pool of 120 with 20 exchanged gives 100.
				map.put("useful_pool", allPool - usedPool);

				listener.onSuccess(map, response);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onError(LXHTTPException e) {
		listener.onError();
	}

}
