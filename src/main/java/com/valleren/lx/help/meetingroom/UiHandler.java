/*
 * Handler of the room list screen that receives a load result. A what of 1 carries
 * RoomListCallback.Lists in obj; any other what means the load failed.
 */
package com.valleren.lx.help.meetingroom;

import android.os.Handler;
import android.os.Message;

/**
 * Puts a loaded room list into the room list screen and shows it.
 */
final class UiHandler extends Handler {
	final RoomListAct activity;

	UiHandler(RoomListAct activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// The pull-to-refresh spinner stops on both outcomes, success and failure.
		activity.refreshScroll.onRefreshComplete();
		if (msg.what == 1) {
			RoomListCallback.Lists lists = (RoomListCallback.Lists) msg.obj;
			activity.recentRooms.clear();
			activity.recentRooms.addAll(lists.recent);
			activity.recommendRooms.clear();
			activity.recommendRooms.addAll(lists.recommend);
			activity.onlineRooms.clear();
			activity.onlineRooms.addAll(lists.online);
			// allRooms holds the recommended rooms followed by the online ones. It is cleared and
			// rebuilt rather than appended to, so repeated loads add no duplicates.
			activity.allRooms.clear();
			activity.allRooms.addAll(lists.recommend);
			activity.allRooms.addAll(lists.online);
			activity.bindRoomLists();
		} else {
			com.valleren.util.LogUtil.showToast(activity, "网络不给力");
		}
	}
}
