/*
 * Turns the outcome of a report request into an empty Handler message. Success sends 9000; a
 * Volley error or a token timeout sends 9001.
 */
package com.valleren.report;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.valleren.net.ResponseCallback;

/**
 * 举报邮件发送结果：成功发送9000，失败发送9001
 */
final class ReportEmailCallback implements ResponseCallback<String> {

	ReportEmailCallback(Handler handler) {
		this.handler = handler;

	}

	final Handler handler;

	@Override
	public void onTokenTimeout(long paramLong) {
		// When the handler is null, every outcome is dropped silently.
		if (handler != null) {
			handler.sendEmptyMessage(9001);
		}
	}

	@Override
	public void onVolleyError(VolleyError e) {
		if (handler != null) {
			handler.sendEmptyMessage(9001);
		}
	}

	@Override
	public void onSuccess(String response) {
		if (handler != null) {
			handler.sendEmptyMessage(9000);
		}
	}
}
