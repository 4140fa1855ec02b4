/*
 * Run on its own thread by XmppManager.terminateConnection; a connected, authenticated session has
 * its packet listener removed and is then disconnected, otherwise nothing happens.
 */
package com.valleren.xmpp;

import com.valleren.util.LogUtil;

class DisconnectTask implements Runnable {
	final XmppManager manager;

	DisconnectTask(XmppManager manager) {
		this.manager = manager;
	}

	public void run() {
		if (manager.isConnectedAndAuthenticated()) {
			LogUtil.logDebug("xmpp", "terminatePersistentConnection()... run()");
			manager.getConnection().removePacketListener(manager.getPacketListener());
			manager.getConnection().disconnect();
		}
	}
}
