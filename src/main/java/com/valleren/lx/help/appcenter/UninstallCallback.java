/*
 * Turns the server's reply to an uninstall request into a handler message for the description
 * screen: 10008 with the updated app on success, or 10007 on any failure.
 */
package com.valleren.lx.help.appcenter;

import android.os.Message;

import com.valleren.lx.config.LXApp;
import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

class UninstallCallback implements RequestListener {

	final AppDescription description;

	final LXApp app;

	UninstallCallback(AppDescription description, LXApp app) {
		this.description = description;
		this.app = app;
	}

	@Override
	public void onComplete(String result) {
		try {
			// The reply must parse as a long greater than zero to count as success; "0", "-1" or
			// non-numeric text such as "error" all send 10007.
			if (Long.parseLong(result) <= 0) {
				description.handler.sendEmptyMessage(10007);
			} else {
				// Before posting, the app is given status 0 and stamped with the current time, so
				// the handler records it in that state.
				app.setStatus(0);
				app.setModifyTime(System.currentTimeMillis());

				Message msg = new Message();
				msg.what = 10008;
				msg.obj = app;
				description.handler.sendMessage(msg);
			}
		} catch (NumberFormatException e) {
			description.handler.sendEmptyMessage(10007);
			e.printStackTrace();
		}
	}

	@Override
	public void onError(LXHTTPException e) {
		description.handler.sendEmptyMessage(10007);
	}
}
