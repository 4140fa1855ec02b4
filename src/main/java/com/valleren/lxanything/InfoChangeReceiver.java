/*
 * Any broadcast this receiver gets, whatever the intent holds, makes the profile request the
 * user's info again.
 */
package com.valleren.lxanything;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The identity changed elsewhere: the profile asks for it again.
 */
class InfoChangeReceiver extends BroadcastReceiver {
	final MeTabFragment fragment;

	InfoChangeReceiver(MeTabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		fragment.requestMyInfo();
	}
}
