package com.valleren.view;

import com.valleren.flower.FlowerApi;
import com.valleren.flower.GiftModel;
import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * Reads the gift list in the form of the rich manager's answer: the gifts under "gift" (by key,
 * "rich" skipped) and the balance as "moneyAccount"."money_a"; keeps them as all gifts of the
 * panel and shows those at or above its minimum price. A failed call or answer posts 13.
 */
class GiftLoadCallback implements RequestListener {
	final SelectGiftView view;

	GiftLoadCallback(SelectGiftView view) {
		this.view = view;
	}

	@Override
	public void onComplete(String response) {
		try {
			JSONObject json = new JSONObject(response);
			JSONObject giftObj = json.getJSONObject("gift");
			ArrayList<GiftModel> gifts = new ArrayList<GiftModel>();
			Iterator<String> keys = giftObj.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				if (!"rich".equals(key)) {
					gifts.add(new GiftModel(giftObj.getJSONObject(key)));
				}
			}
			FlowerApi.sortGiftsByPrice(gifts);
			JSONObject account = json.optJSONObject("moneyAccount");
			view.gold = account == null ? 0 : account.optInt("money_a");
			view.allGifts.clear();
			view.allGifts.addAll(gifts);
			if (gifts.isEmpty()) {
				view.handler.obtainMessage(14, view.gold, 0, gifts).sendToTarget();
			} else {
				view.setSelectGiftMinValue(view.minValue);
			}
		} catch (Exception e) {
			view.handler.sendEmptyMessage(13);
		}
	}

	@Override
	public void onError(LXHTTPException e) {
		view.handler.sendEmptyMessage(13);
	}
}
