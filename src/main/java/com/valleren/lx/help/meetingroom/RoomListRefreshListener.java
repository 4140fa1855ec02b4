/*
 * Refresh handler with one constructor per screen. The scroll view's pull callback reloads a room
 * type's rooms, and the plain refresh callback reloads the user's rooms; each instance holds only
 * the screen its constructor took.
 */
package com.valleren.lx.help.meetingroom;

import android.widget.ScrollView;

import com.valleren.thirdpartylibs.pulltorefresh.library.PullToRefreshBase;
import com.valleren.view.OnRefreshListener;

/**
 * Pulling a room list (a room type's rooms, or the user's own) loads it again.
 */
final class RoomListRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView>, OnRefreshListener {
	final RoomListAct activity;
	final MyMeetingRoomAct myRooms;

	RoomListRefreshListener(RoomListAct activity) {
		this.activity = activity;
		this.myRooms = null;
	}

	RoomListRefreshListener(MyMeetingRoomAct myRooms) {
		this.activity = null;
		this.myRooms = myRooms;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
		activity.loadRooms();
	}

	@Override
	public void onRefresh() {
		myRooms.reloadRooms();
	}
}
