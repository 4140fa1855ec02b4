/*
 * Handles the reply exactly as KickMemberCallback does, with the vote toast texts in place of the
 * kick texts.
 */
package com.valleren.lx.help.chatroom;

/**
 * Reply to starting a kick vote in a chat room: success closes the list.
 */
class KickRoomCallback extends KickMemberCallback {

	KickRoomCallback(ChatRoomMemberKickListAct activity) {
		super(activity, "已发起投票", "发起投票失败");
	}
}
