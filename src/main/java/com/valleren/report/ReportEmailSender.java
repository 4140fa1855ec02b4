/*
 * Builds a JSON report body from the arguments, with clientType fixed at 1. It posts that body,
 * plus a separate title field, to the report email endpoint. The outcome reaches the handler as
 * message 9000 or 9001 through ReportEmailCallback.
 */
package com.valleren.report;

import android.content.Context;
import android.os.Handler;

import com.valleren.lx.config.AppConstants;
import com.valleren.net.NetRequest;
import com.valleren.net.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportEmailSender {

	public static final String reportEmailUrl = AppConstants.apiBaseUrl
			+ "mutual/sendReportEmail.jsp";

	public static void sendReportEmail(Context activity, int type,
			long accountId, long title, long option, String toEmail,
			String content, final Handler handler) {
		JSONObject params = new JSONObject();
		try {
			params.put("id", option);
			params.put("oid", title);
			params.put("accountId", accountId);
			params.put("type", type);
			params.put("content", toEmail);
			// clienttype 固定为1
			params.put("clientType", 1);
		} catch (JSONException e) {
			e.printStackTrace();
			// 9001: 发送失败
			handler.sendEmptyMessage(9001);
			// Returning here skips the network request entirely, so the handler receives only this
			// one failure message.
			return;
		}
		RequestParams requestParams = new RequestParams();
		// The whole JSON object travels as one string form field rather than as separate request
		// parameters.
		requestParams.add("content", params.toString());
		requestParams.add("title", content);
		NetRequest.postWithListener(activity, reportEmailUrl,
				requestParams, new ReportEmailCallback(handler));
	}

}
