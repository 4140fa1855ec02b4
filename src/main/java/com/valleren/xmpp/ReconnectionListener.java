/*
 * Smack connection listener that drives reconnection for an XmppManager. An unexpected close
 * disconnects any half-open connection and starts one ReconnectTask thread. That thread polls
 * needsReconnect and shouldChangeUrl here and reports its countdown and failures back through the
 * notify methods; the reconnect callbacks themselves only log.
 */
package com.valleren.xmpp;

import com.valleren.lianxi.LXApplication;
import com.valleren.util.FileUtil;
import com.valleren.util.LogUtil;

import java.util.Random;

import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.StreamError;

public class ReconnectionListener implements ConnectionListener {
	/**
	 * Base delay in seconds, picked once per listener between 5 and 15 inclusive.
	 */
	int reconnectDelay = new Random().nextInt(11)+5;
	boolean connectionClosed = false;
	final XmppManager manager;
	private Thread reconnectThread;

	public ReconnectionListener(XmppManager xmppManager) {
		this.manager = xmppManager;
	}

	private boolean hasAccount() {
		long accountId = LXApplication.getInstance().getAccountId();
		return accountId > 0;
	}

	final boolean shouldChangeUrl(int currentAttempts){
		// True only with a positive account id, a context, and more than five attempts.
		return hasAccount() && manager.getContext() != null && currentAttempts > 5;
	}
	
	final boolean needsReconnect() {
		// A reconnect is needed while a positive account id exists and the connection object
		// exists but is either not connected or not authenticated.
		return hasAccount() && manager.getConnection() != null
				&& (!manager.getConnection().isConnected() || !manager.getConnection().isAuthenticated());
	}

	public synchronized void startReconnect() {
		LogUtil.logDebug("xmpp", "persistent connect() ..." + needsReconnect());
		if (!needsReconnect()) {
			return;
		}
		// A still-running task is left alone, so repeated calls never start a second thread.
		if (reconnectThread == null || !reconnectThread.isAlive()) {
			LogUtil.logDebug("xmpp", " connect() 1 ...");
			reconnectThread = new ReconnectTask(this);
			reconnectThread.setName("Smack Reconnection Manager");
			reconnectThread.setDaemon(true);
			reconnectThread.start();// 启动Reconnection连接线程
		}
	}

	protected void notifyReconnecting(int seconds) {
		if (needsReconnect()) {
			reconnectingIn(seconds);
		}
	}

	protected void notifyReconnectionFailed(Exception e) {
		if (needsReconnect()) {
			reconnectionFailed(e);
		}
	}

	// connectionListener
	public void connectionClosed() {
		LogUtil.logDebug("xmpp", "connectionClosed()");
		connectionClosed = true;
	}

	public void connectionClosedOnError(Exception e) {
		LogUtil.logDebug("xmpp", "connectionClosedOnError()...");
		connectionClosed = false;
		if (e instanceof XMPPException) {
			XMPPException xmppEx = (XMPPException) e;
			StreamError error = xmppEx.getStreamError();
			if (error != null) {
				String reason = error.getCode();
				// A "conflict" stream error returns without disconnecting or reconnecting.
				if ("conflict".equals(reason)) {
					return;
				}
			}
		}

		// Dropping a still-open connection makes needsReconnect true even if the connection was
		// only partly broken.
		if (manager.getConnection() != null && manager.getConnection().isConnected()) {
			manager.getConnection().disconnect();
		}
		if (needsReconnect()) {
			FileUtil.appendLog("xmppLog_3.txt", "xmpp自动断开   重新连接!!!!!");
			startReconnect();
		}
	}

	public void reconnectingIn(int i) {
		LogUtil.logDebug("xmpp", "reconnectingIn( " + i + ")...");
	}

	public void reconnectionFailed(Exception exception) {
		LogUtil.logDebug("xmpp", "reconnectionFailed()...");
	}

	public void reconnectionSuccessful() {
		LogUtil.logDebug("xmpp", "reconnectionSuccessful()...");
	}
	
}
