/*
 * Forwards every received broadcast intent to the fragment's removeInvalidGroups, without
 * filtering it here.
 */
package com.valleren.im;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MainFragReceiver extends BroadcastReceiver {
	final IMConverMainFrag fragment;

	MainFragReceiver(IMConverMainFrag frag) {
		fragment = frag;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		fragment.removeInvalidGroups(intent);
	}
}
