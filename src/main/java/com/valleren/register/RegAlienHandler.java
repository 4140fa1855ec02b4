/*
 * Main-thread dispatcher that maps the codes posted by RegAlienAct1's callbacks and countdown into
 * UI changes. Every message first dismisses the loading dialog, and nothing further happens once
 * the activity is marked destroyed. It drives the countdown and shows bind, network and auto-login
 * errors. It passes raw replies to handleBindResult and handlePlatformInfo, chains a successful
 * bind (20003) into autoLogin, and chains a successful auto-login (20005) into the main screen.
 */
package com.valleren.register;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.valleren.lx.help.R;
import com.valleren.util.CommonHelper;
import com.valleren.util.LogUtil;

import org.json.JSONException;

class RegAlienHandler extends Handler {

	final RegAlienAct1 activity;

	RegAlienHandler(RegAlienAct1 activity) {
		super();
		this.activity = activity;
	}

	@SuppressLint("ShowToast")
	@Override
	public void handleMessage(Message msg) {
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
		}

		// The dialog is dismissed before this check, and returning here keeps the switch from
		// touching a destroyed activity.
		if (activity.destroyed) {
			return;
		}

		switch (msg.what) {
		case 101000:
			// Each tick lowers the counter. Starting from 60, ticks bring it to 59 through 0 and
			// call tickCountdown; the tick that reaches -1 calls resetState instead.
			activity.countdown--;
			if (activity.countdown >= 0) {
				activity.tickCountdown();
			} else {
				activity.resetState();
			}
			break;

		case 20001:
			if (activity.loadingDialog != null) {
				activity.loadingDialog.dismiss();
			}

			activity.resetState();

			String json = (String) msg.obj;
			try {
				activity.handleBindResult(json);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 110001:
			LogUtil.showToast(activity.context, activity.getString(R.string.net_error));
			break;
		case 101002:
			activity.resetState();
			break;
		case 101003:
			LogUtil.showNetError(activity.context);
			activity.resetState();
			break;
		case 20002:
			if (activity.loadingDialog != null) {
				activity.loadingDialog.dismiss();
			}
			int loginCode = msg.arg1;
			// arg1 carries BindResultCallback's "s" code. -1, -2 and -3 each get their own toast,
			// while 0 or any other value shows the generic bind failure.
			if (loginCode == -1) {
				LogUtil.showToast(activity.context, "平台信息获取失败！");
			} else if(loginCode == -2) {
				LogUtil.showToast(activity.context, "密码错误！");
			} else if(loginCode == -3) {
				LogUtil.showToast(activity.context, "该账号已经被绑定了！");
			} else {
				LogUtil.showToast(activity.context, "绑定失败！");
			}
			break;
		case 10001:
			String strPlatInfo = (String) msg.obj;
			try {
				activity.handlePlatformInfo(strPlatInfo);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 20004:
			LogUtil.showToast(activity.context, "自动登录失败！");
			break;
		case 20005:
			CommonHelper.enterMainActDefault(activity.context);
			activity.finish();
			break;
		case 20003:
			activity.autoLogin(activity.account, activity.password);
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}

}
