/*
 * Routes the splash screen's delayed messages: 1001 after a first login, 1002 on later launches,
 * 1003 to leave fullscreen.
 */
package com.valleren.login;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.valleren.analysis.LXAnaServer;
import com.valleren.lianxi.LXApplication;
import com.valleren.util.CommonHelper;

class PreLoginHandler extends Handler {
	final PreLogin activity;
	
	PreLoginHandler(PreLogin act) {
		activity = act;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1001://登入窗口
			activity.requestNetConfig();
			LXAnaServer.setPostFile(true);
			// The welcome pages show once, while the flag is unset; then a positive account ID
			// opens the main screen, any other goes to login.
			if (!LoginPrefs.isShowWelcome(activity.context)) {
				// 第一次启动
				Intent intent = new Intent(activity.context, FirstWelcome.class);
				activity.startActivity(intent);
				LoginPrefs.setShowWelcome(activity.context, true);
			}
			else if (LXApplication.getInstance().getAccountId() > 0) {
				activity.clearFullscreen();
				CommonHelper.enterMainActDefault(activity.context);
			}
			else {
				activity.clearFullscreen();
				activity.startLoginScreen();
			}
			// Both routing cases request net config first and the update check last, then finish
			// the splash so Back cannot return to it.
			activity.requestUpdateCheck();
			activity.finish();
			break;
		case 1002:// 进入主界面
			activity.requestNetConfig();
			if (LXApplication.getInstance().getAccountId() > 0) {
				activity.clearFullscreen();
				if (activity.intent == null) {
					CommonHelper.enterMainActDefault(activity.context);
				} else {
					CommonHelper.enterMainAct(activity.context, activity.intent);
				}
			} else {
				activity.clearFullscreen();
				activity.startLoginScreen();
			}
			activity.requestUpdateCheck();
			activity.finish();
			break;
		case 1003:// 隐藏启动页全屏
			activity.clearFullscreen();
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}
}
