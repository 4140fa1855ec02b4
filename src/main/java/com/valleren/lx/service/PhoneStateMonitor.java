/*
 * Watches the telephony data connection state and asks the notification service to connect XMPP
 * only on DATA_CONNECTED; every other state is ignored.
 */
package com.valleren.lx.service;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * Reconnects the XMPP connection when the mobile data connection comes up.
 */
class PhoneStateMonitor extends PhoneStateListener {
	final NotificationService service;

	PhoneStateMonitor(NotificationService service) {
		this.service = service;
	}

	@Override
	public void onDataConnectionStateChanged(int state) {
		if (state == TelephonyManager.DATA_CONNECTED) {
			service.connectXmpp();
		}
	}
}
