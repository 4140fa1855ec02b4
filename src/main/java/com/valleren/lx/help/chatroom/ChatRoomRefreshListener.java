/*
 * Connects the pull-to-refresh grid to the member list activity, so that a pull-down sends a fresh
 * member request.
 */
package com.valleren.lx.help.chatroom;

import android.widget.GridView;

import com.valleren.thirdpartylibs.pulltorefresh.library.PullToRefreshBase;
import com.valleren.thirdpartylibs.pulltorefresh.library.OnRefreshListener2;

/**
 * Pulling the member grid down reloads the members; pulling up does nothing.
 */
class ChatRoomRefreshListener implements OnRefreshListener2<GridView> {
	final ChatRoomMemberListAct activity;

	ChatRoomRefreshListener(ChatRoomMemberListAct activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
		// The refresh indicator is not ended here; MemberRequestCallback's handler message 1 ends
		// it on every outcome.
		activity.loadData();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
	}
}
