/*
 * Receives the chat background setting from the server, keeps it in draftSummary and sends code
 * 11111 so the activity handler applies it; errors are only logged.
 */
package com.valleren.im;

import android.util.Log;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

class ServerDataCallback implements RequestListener {
	final IMConverDetailsAct activity;

	ServerDataCallback(IMConverDetailsAct act) {
		activity = act;
	}

	@Override
	public void onComplete(String response) {
		Log.v("TAG", "从服务器上获取的数据是==========" + response);
		activity.draftSummary = response;
		activity.handler
				.sendEmptyMessage(11111);
	}

	@Override
	public void onError(LXHTTPException exception) {
		Log.e("TAG", "网络错误");
	}
}
