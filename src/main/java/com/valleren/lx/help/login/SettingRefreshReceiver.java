/*
 * Calls SettingAct.refreshUpdateState on every broadcast it receives, ignoring the intent's action
 * and extras, so the filter it is registered with decides when it fires.
 */
package com.valleren.lx.help.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** 设置界面收到刷新广播（refresh_draft_count_1）时重绘列表。 */
class SettingRefreshReceiver extends BroadcastReceiver {

	final SettingAct settingAct;

	SettingRefreshReceiver(SettingAct settingAct) {
		this.settingAct = settingAct;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		settingAct.refreshUpdateState();
	}
}
