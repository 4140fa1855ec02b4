/*
 * Reads the reply to an automatic login started from RegAlienAct1 and reports the outcome to that
 * activity's handler. Only a JSON object whose "s" field is 1 counts as success. In that case the
 * account is saved with an empty password and the given login type, then 20005 is posted so
 * RegAlienHandler opens the main screen and finishes.
 */
package com.valleren.register;

import com.valleren.login.AccountLoginUtils;
import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

class AutoLoginCallback implements RequestListener {

	final RegAlienAct1 activity;
	final String account;
	final int loginType;

	AutoLoginCallback(RegAlienAct1 activity, String account, int loginType) {
		this.activity = activity;
		this.account = account;
		this.loginType = loginType;
	}

	@Override
	public void onError(LXHTTPException exception) {
		activity.handler.sendEmptyMessage(20004);
	}

	@Override
	public void onComplete(String json) {
		try {
			JSONObject jsonObj = new JSONObject(json);
			// optInt gives 0 when "s" is missing or not numeric, so such a reply takes the failure
			// branch. A code other than 1, 0, -1 or -2 posts no message at all.
			int re_code = jsonObj.optInt("s");
			if (re_code == 0) {
				activity.handler.sendEmptyMessage(20004);
			} else if (re_code == -1) {
				activity.handler.sendEmptyMessage(20004);
			} else if (re_code == -2) {
				activity.handler.sendEmptyMessage(20004);
			} else if (re_code == 1) {
				AccountLoginUtils.saveLoginAccountWithOptions(activity.context, account, "", jsonObj, loginType, true);
				activity.handler.sendEmptyMessage(20005);
			}
		} catch (JSONException e) {
			activity.handler.sendEmptyMessage(20004);
		}
	}

}
