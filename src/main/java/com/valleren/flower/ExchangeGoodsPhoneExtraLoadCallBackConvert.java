package com.valleren.flower;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import org.json.JSONArray;

import java.util.ArrayList;

/**
 * Parses the exchange kinds into Goods and posts them as 12; a bad reply posts 11 and a network
 * error 10.
 */
class ExchangeGoodsPhoneExtraLoadCallBackConvert implements RequestListener {
	final ExchangeGoodsPhoneExtraAct activity;

	ExchangeGoodsPhoneExtraLoadCallBackConvert(ExchangeGoodsPhoneExtraAct activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(String response) {
		try {
			JSONArray array = new JSONArray(response);
			ArrayList<Goods> goods = new ArrayList<Goods>();
			for (int i = 0; i < array.length(); i++) {
				goods.add(new Goods(array.getJSONObject(i), 0));
			}
			activity.handler.sendMessage(activity.handler.obtainMessage(12, goods));
		} catch (Exception e) {
			activity.handler.sendEmptyMessage(11);
		}
	}

	@Override
	public void onError(LXHTTPException e) {
		activity.handler.sendEmptyMessage(10);
	}
}
