/*
 * Refresh-complete listener bound to a MakeFriendsPlaceActivity; onRefreshComplete takes the
 * allLoaded flag and index but does nothing with them.
 */
package com.valleren.lx.help.makefriendsplace;

import com.valleren.view.OnRefreshCompleteListener;

class MakeFriendsPlaceStateListener implements OnRefreshCompleteListener {
	final MakeFriendsPlaceActivity activity;

	MakeFriendsPlaceStateListener(MakeFriendsPlaceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefreshComplete(boolean allLoaded, int index) {
	}
}
