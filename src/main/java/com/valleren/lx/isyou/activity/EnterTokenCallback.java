/*
 * Receives the app token for EnterActivity, stores it in the session and in shared preferences,
 * then loads the profile.
 */
package com.valleren.lx.isyou.activity;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;
import com.valleren.util.SharedPrefsUtil;

import org.json.JSONException;
import org.json.JSONObject;

class EnterTokenCallback implements RequestListener {
	final EnterActivity activity;
	EnterTokenCallback(EnterActivity a){
		activity = a;
	}
	@Override
	public void onComplete(String response) {
		try {
			JSONObject json = new JSONObject(response);
			String appToken = json.getString("appToken");
			AppSession.getInstance().setAppToken(appToken);
			SharedPrefsUtil.putString(activity.context, "is_you", "appToken", appToken);
		} catch (JSONException e) {
			e.printStackTrace();
			String appToken = SharedPrefsUtil.getString(activity.context, "is_you", "appToken");
			AppSession.getInstance().setAppToken(appToken);
		}
		activity.requestProfile();
	}
	@Override
	public void onError(LXHTTPException e) {
		// On this path the error is only logged, and requestProfile is not called.
		e.printStackTrace();
	}
}
