/*
 * Daemon loop started by ReconnectionListener.startReconnect: while a reconnect is needed, it
 * waits a growing delay, counting down each second, then calls connectAndLogin or, after enough
 * attempts, broadcasts a request for a new XMPP address and ends.
 */
package com.valleren.xmpp;

import android.content.Intent;

import com.valleren.util.LogUtil;

class ReconnectTask extends Thread {
	private int attempts = 0;
	final ReconnectionListener listener;
	
	ReconnectTask(ReconnectionListener listener) {
		super();
		this.listener = listener;
	}
	
	/**
	 * Returns the number of seconds until the next reconnection attempt.
	 * 
	 * @return the number of seconds until the next reconnection attempt.
	 */
	private int nextDelay() {
		// Attempts 1 to 7 wait reconnectDelay seconds, 8 to 13 wait six times that, and later ones
		// thirty times; with reconnectDelay 10 that is 10, 60 and 300 seconds.
		attempts++;
        if (attempts > 13) {
            return listener.reconnectDelay * 6 * 5;
        }
        else {
            if (attempts > 7) {
                return listener.reconnectDelay * 6;
            }
        }
        return listener.reconnectDelay;
	}
	
	public void run() {
		while (listener.needsReconnect()) {
            int remainingSeconds = nextDelay();

            while (listener.needsReconnect() && remainingSeconds > 0) {
                try {
                    sleep(1000);
                    remainingSeconds--;
                    listener.notifyReconnecting(remainingSeconds);
                }
                catch (InterruptedException e) {
                	e.printStackTrace();
                    listener.notifyReconnectionFailed(e);
                }
            }

            // Stopping mid-countdown skips the attempt and lets the outer loop end.
            if (!listener.needsReconnect()) {
                continue;
            }

            try {
				// nextDelay has already incremented attempts, so when the manager has a context,
				// attempts 1 to 5 call connectAndLogin and the sixth sends the broadcast instead.
				boolean changeUrl = listener.shouldChangeUrl(attempts);
				LogUtil.logDebug("xmpp", "needChangeXmppUrl = " + changeUrl);
				if(changeUrl){
					LogUtil.logDebug("xmpp", "reget xmppUrl");
					listener.manager.getContext().sendBroadcast(new Intent("com.valleren.action.change.xmpp.port"));
					return;
				}else{
					listener.manager.connectAndLogin();
				}
            }
            catch (Exception e) {
            	e.printStackTrace();
            }
        }
	}
}
