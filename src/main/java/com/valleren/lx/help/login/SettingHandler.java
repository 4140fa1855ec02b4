/*
 * Main-thread handler for SettingAct that receives logout and image-cache results as message
 * codes. Codes 1001 and 1002 clear the stored meeting room id, log out locally and queue 1005,
 * which opens the login screen and finishes SettingAct, so logout completes locally even when the
 * server call fails.
 */
package com.valleren.lx.help.login;

import android.os.Handler;
import android.os.Message;

import com.valleren.login.AccountLoginUtils;
import com.valleren.lx.help.queenmeetingroom.QueenMeetingRoomApi;

class SettingHandler extends Handler {
	
	final SettingAct settingAct;
	
	SettingHandler(SettingAct settingAct){
		this.settingAct = settingAct;
	}

	@Override
	public void handleMessage(Message msg) {
		// Every message dismisses the loading dialog first. 1003 and 1004 then reuse that dialog
		// to show their result, unless onDestroy has already cleared it.
		if (settingAct.loadingDialog != null) {
			settingAct.loadingDialog.dismiss();
		}
		switch (msg.what) {
			case 1001:
			case 1002:{
				QueenMeetingRoomApi.clearQueenRoomId();
				AccountLoginUtils.logout(settingAct);
				// Navigation runs on a later pass through the queue, after this message's handling
				// returns.
				sendEmptyMessage(1005);
				break;
			}
			case 1003: {
				if (settingAct.loadingDialog != null) {
					settingAct.loadingDialog.showFailure("清除缓存图片失败");
				}
				break;
			}
			case 1004: {
				if (settingAct.loadingDialog != null) {
					settingAct.loadingDialog.showSuccess("清除缓存图片成功");
				}
				break;
			}
			case 1005: {
				AccountLoginUtils.goLoginAct(settingAct.context);
				settingAct.finish();
				break;
			}
		}
		super.handleMessage(msg);
	}	
}
