/*
 * Main-thread handler for the find-password screen that receives lookup and code replies from the
 * request callbacks and countdown steps from CountdownTask, then updates the activity through its
 * fields and methods.
 */
package com.valleren.login;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.valleren.lx.help.R;
import com.valleren.util.LogUtil;

import org.json.JSONException;

class FindPwdHandler extends Handler {
	final FindPwdAlienAct1 findPwdActivity;
	
	FindPwdHandler(FindPwdAlienAct1 activity) {
		findPwdActivity = activity;
	}
	@SuppressLint("ShowToast")
	@Override
	public void handleMessage(Message msg) {
		// Every message first dismisses any open progress dialog, whatever its type.
		if (findPwdActivity.progressDialog != null)
			findPwdActivity.progressDialog.dismiss();
		// While sendCode is set, every message is dropped after that dismissal, countdown steps
		// included.
		if (findPwdActivity.sendCode)
            return;
		
		switch (msg.what) {
		case 110001:// 发送验证码网络错误
			LogUtil.showToast(findPwdActivity.activity, 
					findPwdActivity.getString(R.string.net_error));
			break;
		case 10001:// 查询帐号返回
			String text = (String) msg.obj;
			try {
				findPwdActivity.handleCheckResponse(text);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 101000:// 倒计时步进
			// Decrements before testing, e.g. from 1 it becomes 0 and startCountdown runs again;
			// the next step gives -1 and resets the send-code button.
			findPwdActivity.seconds--;
			if (findPwdActivity.seconds >= 0) {
				findPwdActivity.startCountdown();
			} else {
				findPwdActivity.resetSendCodeButton();
			}
			break;
		case 20001:// 发送验证码返回
			// 更新进度框
			if (findPwdActivity.progressDialog != null) {
				findPwdActivity.progressDialog.dismiss();
			}
			findPwdActivity.resetSendCodeButton();
			String response = (String) msg.obj;
			try {
				findPwdActivity.handleVerifyResponse(response);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 101003:// 查询帐号网络错误
			LogUtil.showNetError(findPwdActivity.activity);
			findPwdActivity.resetSendCodeButton();
			break;
		case 101002:
			findPwdActivity.resetSendCodeButton();
			break;
		case 1003:
			findPwdActivity.handleAccountMessage(msg);
			break;
		}
		super.handleMessage(msg);
	}
}
