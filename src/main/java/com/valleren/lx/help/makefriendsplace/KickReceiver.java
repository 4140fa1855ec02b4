/*
 * Receiver for a conversation detail screen. On any broadcast it sends a time-up broadcast
 * carrying the activity's topName under "name", then finishes the activity.
 */
package com.valleren.lx.help.makefriendsplace;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class KickReceiver extends BroadcastReceiver {
	final MakeFriendsPlaceIMConverDetailsActivity activity;

	public KickReceiver(MakeFriendsPlaceIMConverDetailsActivity activity) {
		this.activity = activity;
	}

	public void onReceive(Context context, Intent intent) {
		Intent timeUpIntent = new Intent("com.valleren.help.action.make.friends.place.time.up");
		timeUpIntent.putExtra("name", this.activity.topName);
		// The time-up broadcast goes out before finish; the intent received is never inspected.
		context.sendBroadcast(timeUpIntent);
		this.activity.finish();
	}
}
