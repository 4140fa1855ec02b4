/*
 * Parses the JSON array answer to an app info request into LXApps and reports to the
 * AppDescription's handler. It sends 10016 on a parse error or a transport error. Both outcomes
 * arrive through the handler, so the screen reacts on the handler's thread.
 */
package com.valleren.lx.help.appcenter;

import android.os.Message;

import com.valleren.lx.config.LXApp;
import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Parses the app list response and passes it to the handler as message 10015.
 */
class AppInfoCallback implements RequestListener {

	final AppDescription description;

	AppInfoCallback(AppDescription description) {
		this.description = description;
	}

	@Override
	public void onComplete(String result) {
		try {
			ArrayList<LXApp> appList = new ArrayList<LXApp>();
			// An empty array still sends 10015, with an empty list.
			JSONArray jsonArray = new JSONArray(result);
			for (int i = 0; i < jsonArray.length(); i++) {
				// Each array element becomes one LXApp, in server order.
				appList.add(LXApp.LXAppManage(jsonArray.getJSONObject(i)));
			}
			Message msg = new Message();
			msg.what = 10015;
			msg.obj = appList;
			description.handler.sendMessage(msg);
		} catch (JSONException e) {
			// Malformed JSON is handled like a network error, so the screen closes.
			description.handler.sendEmptyMessage(10016);
			e.printStackTrace();
		}
	}

	@Override
	public void onError(LXHTTPException e) {
		description.handler.sendEmptyMessage(10016);
	}
}
