package com.valleren.lx.help.chatroom;

import android.widget.GridView;

import com.valleren.thirdpartylibs.pulltorefresh.library.PullToRefreshBase;
import com.valleren.thirdpartylibs.pulltorefresh.library.l;

/**
 * Pulling the member grid down reloads the members; pulling up does nothing.
 */
class ChatRoomRefreshListener implements l<GridView> {
	final ChatRoomMemberListAct activity;

	ChatRoomRefreshListener(ChatRoomMemberListAct activity) {
		this.activity = activity;
	}

	@Override
	public void a(PullToRefreshBase<GridView> refreshView) {
		activity.loadData();
	}

	@Override
	public void b(PullToRefreshBase<GridView> refreshView) {
	}
}
