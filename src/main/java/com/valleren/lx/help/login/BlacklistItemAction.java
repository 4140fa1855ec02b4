/*
 * Settings-row action that starts IMBlackListContactAct from SettingAct with two string extras,
 * type set to im_blacklist and title set to the Chinese word for blacklist.
 */
package com.valleren.lx.help.login;

import android.content.Intent;

import com.valleren.im.IMBlackListContactAct;
import com.valleren.model.ConfirmCallback;

class BlacklistItemAction implements ConfirmCallback {
	
	final SettingAct settingAct;
	
	BlacklistItemAction(SettingAct settingAct){
		this.settingAct = settingAct;
	}

	@Override
	public void onConfirm() {
		Intent intent = new Intent(settingAct.context, IMBlackListContactAct.class);
		intent.putExtra("type", "im_blacklist");
		intent.putExtra("title", "黑名单");
		settingAct.startActivity(intent);
	}
}
