/*
 * Shared by the JD and phone credit screens through their subclasses. It needs only the Handler,
 * so the parsing does not depend on the screen.
 */
package com.valleren.flower;

import android.os.Handler;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import org.json.JSONArray;

import java.util.ArrayList;

/**
 * Parses the exchange kinds into Goods and posts them to the exchange page's handler as 12; a bad
 * reply posts 11 and a network error 10.
 */
class ExchangeTypesCallBackConvert implements RequestListener {
	final Handler handler;

	ExchangeTypesCallBackConvert(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void onComplete(String response) {
		try {
			JSONArray array = new JSONArray(response);
			ArrayList<Goods> goods = new ArrayList<Goods>();
			for (int i = 0; i < array.length(); i++) {
				// getJSONObject throws on an entry that is not an object, so one bad entry drops
				// the whole list and posts 11. The second Goods argument is always 0 here.
				goods.add(new Goods(array.getJSONObject(i), 0));
			}
			handler.sendMessage(handler.obtainMessage(12, goods));
		} catch (Exception e) {
			handler.sendEmptyMessage(11);
		}
	}

	@Override
	public void onError(LXHTTPException e) {
		handler.sendEmptyMessage(10);
	}
}
