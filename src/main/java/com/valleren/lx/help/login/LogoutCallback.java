/*
 * Network callback for the logout request that posts its outcome to SettingAct's handler, 1001 on
 * completion and 1002 on error; the handler treats both alike.
 */
package com.valleren.lx.help.login;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

class LogoutCallback implements RequestListener {
	
	final LogoutListener logoutListener;
	
	LogoutCallback(LogoutListener logoutListener){
		this.logoutListener = logoutListener;
	}

	@Override
	public void onComplete(String data) {
		logoutListener.settingAct.handler.sendEmptyMessage(1001);
	}

	@Override
	public void onError(LXHTTPException e) {
		logoutListener.settingAct.handler.sendEmptyMessage(1002);
	}
}
