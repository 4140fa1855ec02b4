/*
 * Fills the gift-manager activity from a rich-info reply and then signals its handler: 11 after
 * success, 12 on error or any exception. The gold count comes from the parsed map, while the pool
 * counts, the received total and the gift list come from the raw JSON. giftModels is replaced with
 * a new list on each success.
 */
package com.valleren.flower;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

class GiftManagerRichInfoListener implements RichInfoListener {

	final GiftManagerAct activity;

	GiftManagerRichInfoListener(GiftManagerAct activity) {
		this.activity = activity;
	}

	@Override
	public void onError() {
		activity.handler.sendEmptyMessage(12);
	}

	@Override
	public void onSuccess(HashMap<String, Object> map, String response) {
		try {
			activity.goldCount = (Integer) map.get("money_a");

			JSONObject object_pool = new JSONObject(response);
			// 获取礼物的所以键
			JSONObject gift = object_pool.optJSONObject("gift");
			// A missing gift or rich object makes the next call throw. The catch turns that into
			// message 12, with goldCount possibly already updated.
			JSONObject rich = gift.optJSONObject("rich");

			activity.extraCount = rich.optInt("sendpool");
			activity.roseCount = rich.optInt("tixian");
			activity.sentRoseCount = rich.optInt("pool");

			activity.receiveGiftCount = object_pool.optInt("giftallnum");

			activity.giftModels = new ArrayList<GiftModel>();
			Iterator<String> its = gift.keys();
			// Every key other than rich whose pool is positive becomes a GiftModel: pool 0 is
			// skipped, pool 3 is kept. The list follows JSON key order and is not sorted here.
			while (its.hasNext()) {
				String keys = its.next();
				JSONObject gift1 = gift.optJSONObject(keys);
				// 判断是否有value值
				int pool = gift1.optInt("pool");
				boolean isvalue = false;
				if (pool > 0) {
					isvalue = true;
				}
				// 如果含有值,就加到里面
				if (!"rich".equals(keys) && isvalue) {
					GiftModel giftModel = new GiftModel(gift1);
					activity.giftModels.add(giftModel);
				}
			}
			activity.handler.sendEmptyMessage(11);
		} catch (Exception e) {
			activity.handler.sendEmptyMessage(12);
		}
	}
}
