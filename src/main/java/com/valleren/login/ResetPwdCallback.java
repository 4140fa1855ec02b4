/*
 * Passes the reset reply text straight to FindPwdAlienAct2.handleResultCode, and turns a network
 * error into handler message 1001.
 */
package com.valleren.login;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

/** 重设密码请求回调。 */
class ResetPwdCallback implements RequestListener {
	final FindPwdAlienAct2 resetPwdActivity;
	
	ResetPwdCallback(FindPwdAlienAct2 activity) {
		resetPwdActivity = activity;
	}
	@Override
	public void onComplete(String responseText) {
		resetPwdActivity.handleResultCode(responseText);
	}
	
	@Override
	public void onError(LXHTTPException e) {
		// 网络异常
		resetPwdActivity.handler.sendEmptyMessage(1001);
	}
}
