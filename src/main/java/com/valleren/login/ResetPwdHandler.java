/*
 * Main-thread handler for the reset screen: toasts for network failure (1001) and a missing
 * account (1002), onResetSuccess for 1003.
 */
package com.valleren.login;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/** 重设密码的消息处理器。 */
class ResetPwdHandler extends Handler {
	final FindPwdAlienAct2 resetPwdActivity;
	
	ResetPwdHandler(FindPwdAlienAct2 activity) {
		resetPwdActivity = activity;
	}
	
	@SuppressLint("ShowToast")
	@Override
	public void handleMessage(Message msg) {
		// Once finishing is set, messages are dropped and any progress dialog stays open.
		if (!resetPwdActivity.finishing) {
			if (resetPwdActivity.progressDialog != null) {
				resetPwdActivity.progressDialog.dismiss();
			}
			
			switch (msg.what) {
			case 1001:
				Toast.makeText(resetPwdActivity.activity, "网络异常", Toast.LENGTH_SHORT).show();
				break;
			case 1002:
				Toast.makeText(resetPwdActivity.activity, "帐号不存在", Toast.LENGTH_SHORT).show();
				break;
			case 1003:
				resetPwdActivity.onResetSuccess();
				break;
			}
			
			super.handleMessage(msg);
		}
	}
}
