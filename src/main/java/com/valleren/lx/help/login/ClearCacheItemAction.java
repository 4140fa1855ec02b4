/*
 * Settings-row action that first shows a short wait toast and then calls
 * CommonHelper.checkUpdateLxHelp with the SettingAct context and false; it deletes no files
 * itself.
 */
package com.valleren.lx.help.login;

import android.widget.Toast;

import com.valleren.model.ConfirmCallback;
import com.valleren.util.CommonHelper;

class ClearCacheItemAction implements ConfirmCallback {
	
	final SettingAct settingAct;
	
	ClearCacheItemAction(SettingAct settingAct){
		this.settingAct = settingAct;
	}

	@Override
	public void onConfirm() {
		Toast.makeText(settingAct.context, "请稍侯...", Toast.LENGTH_SHORT).show();
		CommonHelper.checkUpdateLxHelp(settingAct.context, false);	
	}
}
