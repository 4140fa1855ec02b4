/*
 * Runs on uiHandler after room info is parsed. For a queen meeting room it first records
 * chatRoom's id with QueenMeetingRoomApi. It then passes the four counts to topBar.setCounts in
 * nan, nv, deng, pai order.
 */
package com.valleren.lx.help.chatroom;

import com.valleren.lx.help.queenmeetingroom.QueenMeetingRoomApi;

class RoomInfoPostRunnable implements Runnable {

	final RoomInfoCallback parent;
	final int nan;
	final int nv;
	final int deng;
	final int pai;

	RoomInfoPostRunnable(RoomInfoCallback parent, int nan, int nv, int deng, int pai) {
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
