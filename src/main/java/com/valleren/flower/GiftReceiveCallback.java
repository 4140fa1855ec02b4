/*
 * Parses a rich-info reply for the gift-receive activity. It stores the sent count and pool values
 * on the activity, collects gift entries with a positive pool, sorts them by price and sends them
 * to the activity's handler as message 2. The type given at construction rides along as arg1,
 * which the handler uses to drop results for a page no longer selected. Errors and any exception
 * send message 1.
 */
package com.valleren.flower;

import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

 class GiftReceiveCallback implements RichInfoListener{

	final GiftReceiveActivity activity;

	final int type;

	/**
	 * @param _type
	 *            作为结果消息的 arg1 传回
	 */
	GiftReceiveCallback(GiftReceiveActivity activity,int _type) {
		this.activity = activity;
		type = _type;
	}

	@Override
	public void onError() {
		activity.handler.sendEmptyMessage(1);
	}

	@Override
	public void onSuccess(HashMap<String, Object> map, String response) {
		try {
			// The list stays local and reaches the activity only inside the message, so
			// receivedGifts changes only when the handler accepts it.
			ArrayList<GiftModel> gifts = new ArrayList<GiftModel>();
			activity.sentCount = (Integer) map.get("money_a");
			JSONObject object = new JSONObject(response);
			JSONObject giftObj = object.optJSONObject("gift");
			// A missing gift or rich object throws on the next line and ends as message 1.
			JSONObject richObj = giftObj.optJSONObject("rich");
			activity.singleValue = richObj.optInt("sendpool");
			activity.sendValue = richObj.optInt("tixian");
			activity.allPoolValue = richObj.optInt("pool");
			activity.receiveCount = object
					.optInt("giftallallnum");
			Iterator<String> its = giftObj.keys();
			while (its.hasNext()) {
				String keys = its.next();
				JSONObject gift = giftObj.optJSONObject(keys);
				// 判断是否有value值
				int pool = gift.optInt("pool");
				boolean isvalue = false;
				if (pool > 0) {
					isvalue = true;
				}

				// 如果含有值,就加到里面
				if (!"rich".equals(keys) && isvalue) {
					GiftModel giftModel = new GiftModel(gift);
					gifts.add(giftModel);
				}
			}
			FlowerApi.sortGiftsByPrice(gifts);
			// obtainMessage takes a pooled Message already targeted at this handler.
			Message msg = activity.handler.obtainMessage();
			msg.what = 2;
			msg.arg1 = type;
			msg.obj = gifts;
			activity.handler.sendMessage(msg);
		} catch (Exception e) {
			activity.handler.sendEmptyMessage(1);
		}
	}
}
