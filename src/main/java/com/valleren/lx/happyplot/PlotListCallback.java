/*
 * Parses a page of shouts from a network response and hands it to the fragment's handler. A
 * non-blank response is read as a JSON object whose "data" array becomes PlotShout objects, sent
 * as message 5, which PlotActivityHandler appends as older items. A parse failure sends 0, and a
 * blank response or request error sends 3.
 */
package com.valleren.lx.happyplot;

import android.os.Message;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;
import com.valleren.util.TextUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PlotListCallback implements RequestListener {
	final PlotActivityFragment fragment;

	PlotListCallback(PlotActivityFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onComplete(String response) {
		if (TextUtil.isNotBlank(response)) {
			/**
			 * 返回的数据是ArrayList<PlotShout>
			 */
			ArrayList<PlotShout> listGoHis = new ArrayList<PlotShout>();

			JSONArray jsonArray = null;
			try {
				JSONObject obj = new JSONObject(response);
				// getJSONArray throws JSONException when "data" is missing, so that case also ends
				// in message 0. An empty array still sends message 5 with an empty list, which the
				// handler reports as no more data.
				jsonArray = obj.getJSONArray("data");
				if (jsonArray != null && jsonArray.length() > 0) {

					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObject = jsonArray.getJSONObject(i);
						PlotShout ps = new PlotShout(jsonObject);
						listGoHis.add(ps);
					}
				}

				Message msg = new Message();
				msg.obj = listGoHis;
				msg.what = 5;
				msg.arg1 = 101;
				fragment.handler.sendMessage(msg);
			} catch (JSONException e) {
				e.printStackTrace();
				fragment.handler.sendEmptyMessage(0);
			}
		} else {
			fragment.handler.sendEmptyMessage(3);
		}

	}

	@Override
	public void onError(LXHTTPException e) {
		fragment.handler.sendEmptyMessage(3);
	}
}
