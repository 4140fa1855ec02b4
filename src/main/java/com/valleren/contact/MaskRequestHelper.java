/*
 * Posts a user's mask JSON to SET_MASK_URL and turns the reply into one MaskResultListener call:
 * onResult on success, onResultCode for a server code or an unreadable reply, onNetworkError when
 * the request fails.
 */
package com.valleren.contact;

import android.content.Context;

import com.valleren.lianxi.LXApplication;
import com.valleren.lx.config.AppConstants;
import com.valleren.net.LXHTTPException;
import com.valleren.net.NetRequest;
import com.valleren.net.RequestListener;
import com.valleren.net.RequestParams;

public class MaskRequestHelper {

	public static final String GET_MASK_URL = AppConstants.apiBaseUrl + "near/getMask.jsp";

	public static final String SET_MASK_URL = AppConstants.apiBaseUrl + "near/setMask.jsp";

	public static void setMask(Context context, long accountId, String maskJson, final MaskResultListener resultListener) {
		// 组织参数。

		RequestParams params = new RequestParams();
		// 用户id。
		params.add("curAccountID", "" + accountId);
		// curAccountID 用户id
		// maskJson 遮罩数据json

		params.add("maskJson", "" + maskJson);
		// msgSysTypeId depends on the current office id: 7 is sent as the text organization_7,
		// while -3 is sent as the number 3 and 0 as 0.
		if (LXApplication.getInstance().getCurrentOfficeId() >= 1) {
			params.add("msgSysTypeId", "organization_" + LXApplication.getInstance().getCurrentOfficeId());
		} else {
			params.add("msgSysTypeId", -LXApplication.getInstance().getCurrentOfficeId());
		}

		NetRequest.postWithParams(context, SET_MASK_URL, params, new RequestListener() {
			@Override
			public void onComplete(String result) {
				notifyResult(result, resultListener);
			}

			@Override
			public void onError(LXHTTPException e) {
				notifyFailure(resultListener, e);
			}
		});
	}

	private static void notifyFailure(MaskResultListener resultListener, LXHTTPException e) {
		if (resultListener != null) {
			resultListener.onNetworkError(e);
		}
	}

	private static void notifyResult(String result, final MaskResultListener resultListener) {
		if (resultListener != null) {
			// Success needs the reply to be exactly the integer 1; "12" gives onResultCode(12),
			// and text that does not parse, including null, gives onResultCode(9999). The catch is
			// broad, so an exception thrown from onResult is also reported as 9999.
			try {
				// 返回值为1表示成功，否则为错误码。
				int value = Integer.parseInt(result);
				if (1 == value) {
					resultListener.onResult(null, result);
				} else {
					resultListener.onResultCode(value);
				}

			} catch (Exception e) {
				resultListener.onResultCode(9999);
			}
		}
	}

}
