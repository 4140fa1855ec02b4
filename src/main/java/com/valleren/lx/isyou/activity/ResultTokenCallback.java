/*
 * Handles the token response for ResultActivity. A parsed token is stored in the session and in
 * preferences; otherwise the stored one is reused. In every case, including a network error,
 * message 0 is posted, so the pager is still built.
 */
package com.valleren.lx.isyou.activity;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;
import com.valleren.util.SharedPrefsUtil;

import org.json.JSONException;
import org.json.JSONObject;

class ResultTokenCallback implements RequestListener {
	final ResultActivity activity;
	
	ResultTokenCallback(ResultActivity a){
		activity=a;
	}
	@Override
	public void onComplete(String response) {
		try {
			JSONObject json = new JSONObject(response);
			String appToken = json.getString("appToken");
			AppSession.getInstance().setAppToken(appToken);
			SharedPrefsUtil.putString(activity, "is_you", "appToken", appToken);
		} catch (JSONException e) {
			e.printStackTrace();
			
			String appToken = SharedPrefsUtil.getString(activity, "is_you", "appToken");
			AppSession.getInstance().setAppToken(appToken);
			
		}
		activity.handler.sendEmptyMessage(0);
	}
	
	@Override
	public void onError(LXHTTPException e) {
		e.printStackTrace();
		activity.handler.sendEmptyMessage(0);
	}
}
