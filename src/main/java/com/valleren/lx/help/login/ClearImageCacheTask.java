/*
 * Runnable that deletes the image folder under external storage and reports the outcome to
 * SettingAct's handler: message 1004 when deletion returns, 1003 if it throws any exception.
 */
package com.valleren.lx.help.login;

import android.os.Environment;

import com.valleren.util.FileUtil;

class ClearImageCacheTask implements Runnable {
	
	final SettingAct settingAct;
	
	ClearImageCacheTask(SettingAct settingAct){
		this.settingAct = settingAct;
	}

	@Override
	public void run() {
		try {
			FileUtil.deleteDirectory(Environment.getExternalStorageDirectory() + "/tixa/pre/image/");
			settingAct.handler.sendEmptyMessage(1004);
		} catch (Exception e) {
			settingAct.handler.sendEmptyMessage(1003);
		}
	}
}
