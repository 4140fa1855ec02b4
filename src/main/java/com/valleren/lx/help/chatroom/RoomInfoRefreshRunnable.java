/*
 * Applies a refreshed room-info result on uiHandler. It stores chatRoom's id through
 * QueenMeetingRoomApi only for queen meeting rooms. It then sets the top bar counts in nan, nv,
 * deng, pai order.
 */
package com.valleren.lx.help.chatroom;

import com.valleren.lx.help.queenmeetingroom.QueenMeetingRoomApi;

class RoomInfoRefreshRunnable implements Runnable {

	final RoomInfoRefreshCallback parent;
	final int nan;
	final int nv;
	final int deng;
	final int pai;

	RoomInfoRefreshRunnable(RoomInfoRefreshCallback parent, int nan, int nv, int deng, int pai) {
		this.parent = parent;
		this.nan = nan;
		this.nv = nv;
		this.deng = deng;
		this.pai = pai;
	}

	@Override
	public void run() {
		if (parent.activity.queenMeetingRoom) {
			QueenMeetingRoomApi.setQueenRoomId(parent.activity.chatRoom.getRoomId());
		}
		parent.activity.topBar.setCounts(nan, nv, deng, pai);
	}
}
