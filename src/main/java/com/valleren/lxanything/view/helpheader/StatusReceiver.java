package com.valleren.lxanything.view.helpheader;

import android.content.BroadcastReceiver;

/**
 * The receiver of a help's status changes that HelpStatusBaseAct unregisters when it closes.
 */
abstract class StatusReceiver extends BroadcastReceiver {
}
