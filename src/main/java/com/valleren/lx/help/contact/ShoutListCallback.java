/*
 * Parses a JSON page of shouts and posts it to the details handler. Code 1001 carries a Bundle
 * with realNum and the list under newListnear, and code 1000 reports a parse or network error.
 */
package com.valleren.lx.help.contact;

import android.os.Bundle;

import com.valleren.lx.help.feed.MShout;
import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Callback when getting shouts
 */
class ShoutListCallback implements RequestListener {
	final ContactInfoDetailsAct activity;
	final ArrayList shouts;
	
	ShoutListCallback(ContactInfoDetailsAct act, ArrayList shout){
		this.activity = act;
		this.shouts = shout;
	}

	@Override
	public void onComplete(String response) {
		try {
			JSONObject o = null;
			o = new JSONObject(response);
			JSONArray ja = o.optJSONArray("data");
			// realNum is 0 when the field is absent.
			int num = o.optInt("realNum");
			JSONObject jso;
			MShout item;
			if (ja != null && ja.length() > 0) {
				for (int i = 0; i < ja.length(); i++) {
					jso = ja.getJSONObject(i);
					item = new MShout(jso);
					// Items are appended to the list passed in, so shouts already in it stay ahead
					// of this page. If parsing fails partway, the items added so far stay in the
					// list.
					shouts.add(item);
				}
			}
			Bundle tmp = new Bundle();
			tmp.putInt("realNum", num);
			tmp.putSerializable("newListnear", shouts);
			activity.handler.obtainMessage(1001, tmp).sendToTarget();
		} catch (Exception e) {
			activity.handler.sendEmptyMessage(1000);
			e.printStackTrace();
		}
	}

	@Override
	public void onError(LXHTTPException e) {
		activity.handler.sendEmptyMessage(1000);
	}

}
