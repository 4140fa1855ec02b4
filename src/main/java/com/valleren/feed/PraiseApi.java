/*
 * Builds request parameters for the two praise endpoints and passes them to NetRequest. setPraise
 * posts the account, app id, app type and status, plus an apiCode, through sendWithParams.
 * getPraiseList fetches through getWithParams with the account, app id and app type, a
 * friends-only flag and an office-derived msgSysTypeId. Both calls read their parameter keys from
 * the public static fields.
 */
package com.valleren.feed;

import android.content.Context;

import com.valleren.lianxi.LXApplication;
import com.valleren.lx.config.AppConstants;
import com.valleren.net.NetRequest;
import com.valleren.net.RequestParams;
import com.valleren.net.ResponseCallback;

import org.json.JSONObject;

public class PraiseApi {

	/**
	 * Both URLs are built from AppConstants.apiBaseUrl plus a fixed path when the class is
	 * initialized.
	 */
	public static final String SET_PRAISE_URL = AppConstants.apiBaseUrl + "app/setPraise.jsp";
	public static final String GET_PRAISE_LIST_URL = AppConstants.apiBaseUrl + "app/getPraiseList.jsp";

	public static String accountIdKey = "accountId";
	public static String appIdKey = "appId";
	public static String appTypeKey = "appType";
	public static String statusKey = "status";
	public static String apiCodeKey = "apiCode";

	public static void setPraise(Context context, long accountId, long appId,
	        int appType, int status, String apiCode,
	        ResponseCallback<String> callback) {
		RequestParams params = new RequestParams();
		params.add(accountIdKey, accountId);
		params.add(appIdKey, appId);
		params.add(appTypeKey, appType);
		params.add(statusKey, status);
		NetRequest.sendWithParams(context, SET_PRAISE_URL, params, callback, apiCode);
	}

	public static void getPraiseList(Context context, long accountId, long appId, long appType, int onlyFriendFlag,
			ResponseCallback<JSONObject> callback) {

		RequestParams params = new RequestParams();
		params.add(accountIdKey, accountId);
		params.add(appIdKey, appId);
		params.add(appTypeKey, appType);
		// Concatenating with "" sends the flag as a string value.
		params.add("onlyFriendFlag", "" + onlyFriendFlag);
		// msgSysTypeId is the absolute value of the current office id: 5 stays 5, -5 becomes 5 and
		// 0 stays 0.
		params.add("msgSysTypeId", "" + (LXApplication.getInstance().getCurrentOfficeId() > 0 ? LXApplication.getInstance().getCurrentOfficeId() : -LXApplication.getInstance().getCurrentOfficeId()));
		NetRequest.getWithParams(context, GET_PRAISE_LIST_URL, params, callback);
	}

}
