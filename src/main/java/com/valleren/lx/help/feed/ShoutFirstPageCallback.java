/*
 * Handles a first-page response, a JSON object whose data array goes to the fragment together with
 * the list given at construction, with both flags false.
 */
package com.valleren.lx.help.feed;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//加载首页
class ShoutFirstPageCallback implements RequestListener {
	final MShoutListFrag fragment;
	final ArrayList list;

	ShoutFirstPageCallback(MShoutListFrag frag, ArrayList list) {
		this.fragment = frag;
		this.list = list;
	}

	@Override
	public void onComplete(String response) {
		// The loading flag is cleared before parsing, and also on error, so it drops whatever the
		// outcome.
		fragment.isLoading = false;
		try {
			JSONObject shoutJSON = new JSONObject(response);
			// optJSONArray returns null instead of throwing when data is missing or is not an
			// array, so that null reaches handleShoutResult.
			JSONArray jsonArray = shoutJSON.optJSONArray("data");
			fragment.handleShoutResult(list, jsonArray, false, false);

		} catch (JSONException e) {// 网络返回的不是json
			// 请求列表出错
			fragment.handler
					.obtainMessage(1002)
					.sendToTarget();
		}

	}

	@Override
	public void onError(LXHTTPException e) {
		fragment.isLoading = false;
		// 加载失败
		fragment.handler
				.sendEmptyMessage(1000);
	}
}
