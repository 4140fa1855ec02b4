/*
 * Sends background-setting requests to the server and turns the raw reply into listener calls.
 * Each public method gathers the account id from the application singleton, an office-derived
 * parameter and the chosen value, then calls NetRequest.getWithParams. The response is routed
 * through a net callback into reportResult or reportError. The two methods differ in endpoint, in
 * callback class, and in how a positive office id is sent.
 */
package com.valleren.bgtemplate;

import android.content.Context;

import com.valleren.lianxi.LXApplication;
import com.valleren.lx.config.AppConstants;
import com.valleren.net.LXHTTPException;
import com.valleren.net.NetRequest;
import com.valleren.net.RequestParams;

/**
 * 封装设置背景的接口方法
 * 
 * @className BackgroundApi
 */
public class BackgroundApi {

	private static final String MOBILE_PERSON_URL = AppConstants.apiBaseUrl
			+ "contact/getMobilePerson.jsp";
	private static final String SET_SELF_BACKGROUND_URL = AppConstants.apiBaseUrl
			+ "mutual/setSelfBackground.jsp";
	private static final String GET_BACKGROUND_URL = AppConstants.apiBaseUrl
			+ "mutual/getBackground.jsp";
	private static final String SET_BACKGROUND_URL = AppConstants.apiBaseUrl
			+ "mutual/setBackground.jsp";

	/**
	 * 保存用户在自己的个人中心首页选择的图片
	 * 
	 * @param context
	 * @param returnPath
	 *            个人背景Id
	 * @param l
	 *            结果回调，服务器返回1表示设置背景成功
	 */
	public static void setSelfBackground(Context context, String returnPath,
			BackgroundResultListener l) {
		RequestParams params = new RequestParams();
		params.add("accountId", LXApplication.getInstance().getAccountId());
		params.add("filePath", returnPath);
		// mType is the absolute value of the current office id, which is read up to three times:
		// -3 gives "3", and 5 gives "5".
		params.add(
				"mType",
				""
						+ ((LXApplication.getInstance().getCurrentOfficeId() < 0) ? -LXApplication
								.getInstance().getCurrentOfficeId()
								: LXApplication.getInstance()
										.getCurrentOfficeId()));
		NetRequest.getWithParams(context, SET_SELF_BACKGROUND_URL, params,
				new SelfBackgroundNetCallback(l));
	}

	/**
	 * 报告网络请求出错的情况
	 * 
	 * @param l
	 * @param e
	 */
	static void reportError(BackgroundResultListener l, LXHTTPException e) {
		if (l != null) {
			l.onNetworkError(e);
		}
	}

	/**
	 * 报告服务器返回结果
	 * 
	 * @param result
	 * @param l
	 */
	static void reportResult(String result, BackgroundResultListener l) {
		if (l != null) {
			try {
				// A reply of "1" calls onSuccess, and any other integer such as "0" goes to
				// onServerError as is. A null or non-numeric reply like "ok" throws and becomes
				// 9999, as does any exception thrown inside the listener's own callbacks.
				int intResult = Integer.parseInt(result);
				if (intResult == 1) {
					l.onSuccess(null, result);
				} else {
					l.onServerError(intResult);
				}
			} catch (Exception e) {
				// 未知错误
				l.onServerError(9999);
			}
		}
	}

	/**
	 * 设置群主的背景
	 * 
	 * @param context
	 * @param selectedIndex
	 * @param l
	 *            结果回调，服务器返回1表示设置背景成功
	 */
	public static void setBackground(Context context, String selectedIndex,
			BackgroundResultListener l) {
		RequestParams params = new RequestParams();
		params.add("accountId", LXApplication.getInstance().getAccountId());
		long officeId = LXApplication.getInstance().getCurrentOfficeId();
		// A negative office id is sent as a positive mType, so -2 gives mType=2; zero or above is
		// sent as organizationId, so 7 gives organizationId=7.
		if (officeId < 0) {
			params.add("mType", "" + -officeId);
		} else {
			params.add("organizationId", "" + officeId);
		}
		params.add("filePath", selectedIndex);

		NetRequest.getWithParams(context, SET_BACKGROUND_URL, params,
				new BackgroundNetCallback(l));
	}
}
