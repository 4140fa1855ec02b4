/*
 * Runnable posted by PreLogin.onCreate that schedules the next screen.
 */
package com.valleren.login;

class PreLoginCheckTask implements Runnable {
	final PreLogin activity;
	
	PreLoginCheckTask(PreLogin act) {
		activity = act;
	}
	
	@Override
	public void run() {
		activity.scheduleNextScreen();
	}
}
