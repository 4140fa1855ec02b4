/*
 * Broadcast receiver that the nearby list activity registers for the location update success and
 * fail actions. On success it shows the address stored in LocationPrefs in the location label,
 * prefixed with 我的位置.
 */
package com.valleren.lx.help.nearby;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valleren.lx.config.LocationPrefs;

class LocationReceiver extends BroadcastReceiver {
	final NearbyListFragAct owner;
	
	LocationReceiver(NearbyListFragAct parent){
		owner = parent;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// Any action other than the success one, including the fail action, falls to the else
		// branch and shows the retry prompt.
		if (intent.getAction()
				.equals("com.valleren.help.location.updata.success")) {
			String result = LocationPrefs
					.getAddress(context);
			owner.locationText.setText("我的位置:"
					+ result);
		} else {
			owner.locationText.setText("我的位置:定位失败，点击重新定位");
		}
	}	
}
