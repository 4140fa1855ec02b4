/*
 * Parses today's recommendation response for ViewPageFragment. The date strings are stored and
 * message 2 shows them before the recommendations are read, so the header still appears if that
 * part fails. Entries with topic 1, 3 or 4 become Lucky items, sent as message 1. A parse failure
 * posts 0 for the empty state, and a network error posts 3 for the error state with retry.
 */
package com.valleren.lx.isyou.activity;

import android.os.Message;

import com.valleren.lx.isyou.model.Lucky;
import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ViewPageDataCallback implements RequestListener {
	final ViewPageFragment fragment;
	ViewPageDataCallback(ViewPageFragment f){
		fragment = f;
	}
	@Override
	public void onComplete(String response) {
		try {
			JSONObject json = new JSONObject(response);
			fragment.publicDate = json.optString("gDes");
			fragment.weekDay = json.optString("dayOfWeekStr");
			fragment.lunarDate = json.optString("lDes");
			fragment.handler.sendEmptyMessage(2);
			JSONObject recommentObject = json
					.getJSONObject("recommend");
			JSONArray array = recommentObject.getJSONArray("data");
			fragment.luckyList = new ArrayList<Lucky>();
			// For example, entries with topics 1, 2 and 4 give a two-item list. A list that ends
			// up empty is turned into the empty state by the handler.
			for (int i = 0; i < array.length(); i++) {
				JSONObject jsonLucky = array.getJSONObject(i);
				int luckyType = jsonLucky.optInt("topic");
				if (luckyType == 1
						|| luckyType == 3
						|| luckyType == 4) {
					Lucky lucky = new Lucky(jsonLucky);
					fragment.luckyList.add(lucky);
				}
			}

			Message message = fragment.handler.obtainMessage();
			message.what = 1;
			message.obj = fragment.luckyList;
			fragment.handler.sendMessage(message);

		} catch (JSONException e) {
			e.printStackTrace();
			fragment.handler.sendEmptyMessage(0);
		}

	}
	@Override
	public void onError(LXHTTPException e) {
		e.printStackTrace();
		fragment.handler.sendEmptyMessage(3);
	}
}
