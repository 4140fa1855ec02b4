/*
 * On click, opens the location map for the current shout, giving CommonHelper.startLocationMap the
 * shout's address, latitude and longitude.
 */
package com.valleren.lx.help.feed;

import android.view.View;

import com.valleren.util.CommonHelper;

class LocationClickListener implements View.OnClickListener {
	final ReplyShout shout;

	LocationClickListener(ReplyShout replyShout) {
		this.shout = replyShout;
	}

	@Override
	public void onClick(View v) {
		CommonHelper.startLocationMap(shout.hostActivity, shout.shout.getAddress(), shout.shout.getLat(), shout.shout.getLng());
	}
}
