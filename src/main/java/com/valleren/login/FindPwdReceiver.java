/*
 * Finishes the given activity on any broadcast it receives; the intent is not read, so
 * registration alone decides which broadcasts close it.
 */
package com.valleren.login;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 找回密码成功后（FindPwdAlienAct2 发出关闭广播）关闭找回密码第一步的界面。
 */
class FindPwdReceiver extends BroadcastReceiver {
	final Activity activity;

	FindPwdReceiver(Activity act) {
		activity = act;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.finish();
	}
}
