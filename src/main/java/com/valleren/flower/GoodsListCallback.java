/*
 * Parses the gold package list for GoodsListThread and reports to the shop's handler. A JSON array
 * becomes a list of Goods sent as code 12 in the message obj, and an empty array still posts 12
 * with an empty list. A response that fails to parse, or a failing Goods constructor, posts code
 * 11; a request error posts code 10.
 */
package com.valleren.flower;

import android.os.Message;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class GoodsListCallback implements RequestListener {
	final GoodsListThread thread;

	GoodsListCallback(GoodsListThread threadx) {
		thread = threadx;
	}

	@Override
	public void onComplete(String s) {
		try {
			java.util.ArrayList arraylist = new ArrayList();
			JSONArray jsonarray = new JSONArray(s);
			
			for (int i = 0; i < jsonarray.length(); i++) {
				JSONObject jsonobject = jsonarray.optJSONObject(i);
				arraylist.add(new Goods(jsonobject));
			}

			Message message = thread.activity.handler.obtainMessage();
			message.what = 12;
			message.obj = arraylist;
			thread.activity.handler.sendMessage(message);
		} catch (Exception exception) {
			thread.activity.handler.sendEmptyMessage(11);
		}
	}

	@Override
	public void onError(LXHTTPException lxhttpexception) {
		thread.activity.handler.sendEmptyMessage(10);
	}
}
