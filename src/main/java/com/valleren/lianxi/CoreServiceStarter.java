/*
 * Runnable that starts CoreService with an explicit intent built from the app context.
 */
package com.valleren.lianxi;

import android.content.Intent;

import com.valleren.lx.help.service.CoreService;

class CoreServiceStarter implements Runnable {
	final LXHelpApp app;

	CoreServiceStarter(LXHelpApp app) {
		this.app = app;
	}

	@Override
	public void run() {
		app.startService(new Intent(app, CoreService.class));
	}
}
