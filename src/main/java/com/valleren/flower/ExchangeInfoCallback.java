/*
 * Reads gift.rich.tixian into the activity's usedRose and gift.rich.pool into totalRose, then
 * posts code 12; any error, including a missing gift or rich object, posts code 11.
 */
package com.valleren.flower;

import java.util.HashMap;

import org.json.JSONObject;

class ExchangeInfoCallback implements RichInfoListener {

	final ExchangeGoodsAct activity;

	ExchangeInfoCallback(ExchangeGoodsAct act) {
		activity = act;
	}

	@Override
	public void onError() {
		activity.handler.sendEmptyMessage(11);
	}

	@Override
	public void onSuccess(HashMap<String, Object> hashmap, String s) {
		try {
			JSONObject jsonobject = (new JSONObject(s)).optJSONObject("gift").optJSONObject("rich");
			activity.usedRose = jsonobject.optLong("tixian");
			activity.totalRose = jsonobject.optLong("pool");
			// Sent only after both fields are set, because the handler reads them when it redraws.
			activity.handler.sendEmptyMessage(12);
		} catch (Exception exception) {
			activity.handler.sendEmptyMessage(11);
		}
	}
}
