/*
 * On any broadcast, requeries the fragment's cursor and notifies its adapter, so the conversation
 * list redraws with the current rows.
 */
package com.valleren.im;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RequeryReceiver extends BroadcastReceiver {
	final IMConverMainFrag fragment;

	RequeryReceiver(IMConverMainFrag frag) {
		fragment = frag;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		fragment.cursor.requery();
		fragment.adapter.notifyDataSetChanged();
	}
}
