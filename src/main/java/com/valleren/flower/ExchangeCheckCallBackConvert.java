/*
 * Turns the address list reply into ExchangePerson objects and posts them to the JD exchange
 * screen's handler as message 14. Parsing runs in this callback, and the screen reacts in
 * ExchangeGoodsJDHandler.
 */
package com.valleren.flower;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import org.json.JSONArray;

import java.util.ArrayList;

/**
 * Before a card exchange: reads the user's addresses and posts them as 14; a bad reply posts 11
 * and a network error 10.
 */
class ExchangeCheckCallBackConvert implements RequestListener {
	final ExchangeGoodsJDAct activity;

	ExchangeCheckCallBackConvert(ExchangeGoodsJDAct activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(String response) {
		try {
			JSONArray array = new JSONArray(response);
			ArrayList<ExchangePerson> persons = new ArrayList<ExchangePerson>();
			for (int i = 0; i < array.length(); i++) {
				// optJSONObject gives null for an entry that is not an object, and that null
				// becomes an empty ExchangePerson instead of a failure.
				persons.add(new ExchangePerson(array.optJSONObject(i)));
			}
			activity.handler.sendMessage(activity.handler.obtainMessage(14, persons));
		} catch (Exception e) {
			activity.handler.sendEmptyMessage(11);
		}
	}

	@Override
	public void onError(LXHTTPException e) {
		activity.handler.sendEmptyMessage(10);
	}
}
