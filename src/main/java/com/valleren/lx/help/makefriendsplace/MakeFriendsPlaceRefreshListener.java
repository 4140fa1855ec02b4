/*
 * Refresh hook for MakeFriendsPlaceActivity that routes each refresh by the slide view's current
 * page.
 */
package com.valleren.lx.help.makefriendsplace;

import com.valleren.view.OnRefreshListener;

class MakeFriendsPlaceRefreshListener implements OnRefreshListener {
	final MakeFriendsPlaceActivity activity;

	MakeFriendsPlaceRefreshListener(MakeFriendsPlaceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		// Page 0 is refreshed through handler message 2; every other page goes through
		// notifyRefresh on the activity.
		if (activity.getSlideView().getCurrIndex() == 0)
			activity.handler.sendEmptyMessage(2);
		else
			activity.notifyRefresh();
	}
}
