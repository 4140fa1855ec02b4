/*
 * Works like ShoutArrayCallback, except the response is a JSON object whose data array is passed
 * on. A missing data field reaches handleShoutResult as null rather than failing, while a body
 * that is not JSON or a request error sends 1008.
 */
package com.valleren.lx.help.feed;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 刷新首页
class ShoutUpdateCallback implements RequestListener {
	final MShoutListFrag fragment;

	ShoutUpdateCallback(MShoutListFrag frag) {
		this.fragment = frag;
	}

	@Override
	public void onComplete(String response) {
		try {
			JSONObject shoutJSON = new JSONObject(response);
			JSONArray jsonArray = shoutJSON.optJSONArray("data");
			fragment.handleShoutResult(null, jsonArray, false, true);
		} catch (JSONException e) {// 网络返回的不是json
			// 请求列表出错
			fragment.handler
					.sendEmptyMessage(1008);
			e.printStackTrace();
		}
	}

	@Override
	public void onError(LXHTTPException e) {
		// 这里掉了，请求网络就失败了
		fragment.handler
				.sendEmptyMessage(1008);

	}
}
