/*
 * Turns a successful not-to-see fetch into a list of account ids, stores it through setNotSeeList,
 * then forwards success to the wrapped callback. Errors pass through unchanged.
 */
package com.valleren.friendsetting;

import com.valleren.net.LXHTTPException;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

final class NotToSeeListCallback implements SettingCallback {

	final SettingCallback	callback;
	final ContactSetting	params;

	NotToSeeListCallback(SettingCallback callback, final ContactSetting params) {
		this.callback = callback;
		this.params = params;
	}

	@Override
	public void onSuccess(Object data, String result) {
		// Each array element must be an object. A missing "id" becomes 0 through optLong, and an
		// empty array stores an empty list. A malformed reply reports 9999 instead of success.
		try {
			JSONArray array = new JSONArray(result);
			ArrayList<Long> list = new ArrayList<Long>();
			if (array != null && array.length() > 0) {
				for (int i = 0; i < array.length(); i++) {
					JSONObject obj = array.getJSONObject(i);
					long id = obj.optLong("id");
					list.add(id);
				}
			}
			params.setNotSeeList(list);
		} catch (Exception e) {
			callback.onErrorCode(9999);
			return;
		}
		callback.onSuccess(data, result);
	}

	@Override
	public void onErrorCode(int code) {
		callback.onErrorCode(code);
	}

	@Override
	public void onNetworkError(LXHTTPException error) {
		callback.onNetworkError(error);
	}
}
