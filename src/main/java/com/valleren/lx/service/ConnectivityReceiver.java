/*
 * Listens for broadcasts and asks the notification service to connect XMPP whenever NetRequest
 * reports a usable network; broadcasts that arrive while no network is available are ignored.
 */
package com.valleren.lx.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valleren.net.NetRequest;

/**
 * Reconnects the XMPP connection when the device's network comes back.
 */
class ConnectivityReceiver extends BroadcastReceiver {
	final NotificationService service;

	ConnectivityReceiver(NotificationService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (NetRequest.isNetworkAvailable(context)) {
			service.connectXmpp();
		}
	}
}
