/*
 * Handles the registration reply: a JSON reply is saved as the logged-in account and handler
 * message 1001 is sent, while any other reply is parsed as a numeric error code and passed to
 * sendLoginResult. Network errors report -102.
 */
package com.valleren.register;

import com.valleren.login.AccountLoginUtils;
import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册回调
 */
class RegisterCallback implements RequestListener {
	final RegAlienAct2 activity;
	
	final String account;
	final int type;
	
	RegisterCallback(RegAlienAct2 act, String account, int type) {
		this.activity = act;
		this.account = account;
		this.type = type;
	}
	
	@Override
	public void onComplete(String response) {
		long error = 0;
		// 注册结果
		try {
			JSONObject json = new JSONObject(response);
			AccountLoginUtils.saveLoginAccountWithOptions(activity.activity, account, "", json, type, true);
			activity.handler.sendEmptyMessage(1001);
		} catch (JSONException e) {
			// 非 JSON 的返回内容按错误码处理
			try {
				// A reply that is neither JSON nor a number leaves error at 0.
				error = Long.parseLong(response);
			} catch (NumberFormatException e1) {
			}
			activity.sendLoginResult(error, account, "");
		}
		
	}

	@Override
	public void onError(LXHTTPException e) {
		activity.sendLoginResult(-102, account, "");
	}

}
