/*
 * Releases the wake lock through message 1000 only if the shared connection is logged in;
 * otherwise the lock stays until its one-minute timeout.
 */
package com.valleren.lx.service;

import com.valleren.util.LogUtil;

class WakeupRunnable implements Runnable {
	final NotificationService service;


	WakeupRunnable(NotificationService service){
		this.service = service;
	}


	@Override
	public void run() {
		if(service.xmppConnection!=null&&service.xmppConnection.isConnectedAndAuthenticated()){
			LogUtil.logDebug("xmpp","doWakeup connect success release lock!!!");
			service.handler.sendEmptyMessage(1000);
		}
	}
}
