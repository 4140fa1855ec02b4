/*
 * Turns the server reply to an account request from RegAlienAct2 into either a handler message or
 * a direct login call. A reply that parses as a JSON object is saved as the logged-in account with
 * the given password, and 1001 is posted. Any other reply is read as a numeric id and passed to
 * sendLoginResult.
 */
package com.valleren.register;

import android.content.Context;

import com.valleren.login.AccountLoginUtils;
import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

class AccountBindCallback implements RequestListener {

	final RegAlienAct2 activity;
	final Context context;
	final String account;
	final String password;

	AccountBindCallback(RegAlienAct2 activity, Context context, String account, String password) {
		this.activity = activity;
		this.context = context;
		this.account = account;
		this.password = password;
	}

	@Override
	public void onError(LXHTTPException exception) {
		// Any transport failure posts 1000, which RegAlienAct2Handler answers by dismissing the
		// loading dialog and showing a network error.
		activity.handler.sendEmptyMessage(1000);
	}

	@Override
	public void onComplete(String json) {
		// Stays 0 when the non-JSON reply is not a number either, so an empty body ends in
		// sendLoginResult(0, account, password).
		long myTixaId = 0;
		try {
			JSONObject jsonObj = new JSONObject(json);
			AccountLoginUtils.saveLoginAccountWithOptions(context, account, password, jsonObj, 0, true);
			activity.handler.sendEmptyMessage(1001);
		} catch (JSONException e) {
			try {
				myTixaId = Long.parseLong(json);
			} catch (Exception e1) {
			}
			activity.sendLoginResult(myTixaId, account, password);
		}
	}


}
