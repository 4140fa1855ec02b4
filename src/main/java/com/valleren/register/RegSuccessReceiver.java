/*
 * Finishes the activity it was built with on any broadcast it receives. The intent is never read,
 * so the action filter used at registration decides when it fires.
 */
package com.valleren.register;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 注册成功后（RegAlienAct2 发出关闭广播）关闭注册过程中的界面。
 */
class RegSuccessReceiver extends BroadcastReceiver {
	final Activity activity;

	RegSuccessReceiver(Activity act) {
		activity = act;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.finish();
	}
}
