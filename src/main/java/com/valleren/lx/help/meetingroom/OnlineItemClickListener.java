/*
 * Serves two lists. Built with a RoomListAct, it opens the tapped online room through
 * MeetingRoomJoiner; built with a CustomImOnLineMemberListAct, it opens the tapped member's
 * contact details. Each constructor sets one field and leaves the other null, and onItemClick
 * picks its branch by which one is set.
 */
package com.valleren.lx.help.meetingroom;

import android.view.View;
import android.widget.AdapterView;

import com.valleren.util.CommonHelper;

/**
 * A room with people in it is entered (room list); a member present in a room shows their details
 * (online members).
 */
final class OnlineItemClickListener implements AdapterView.OnItemClickListener {
	final RoomListAct activity;
	final CustomImOnLineMemberListAct memberList;

	OnlineItemClickListener(RoomListAct activity) {
		this.activity = activity;
		this.memberList = null;
	}

	OnlineItemClickListener(CustomImOnLineMemberListAct memberList) {
		this.activity = null;
		this.memberList = memberList;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (activity != null) {
			// List positions count header views, so they are shifted back. With one header,
			// position 0 gives -1 and is ignored, and position 1 gives item 0.
			int index = position - activity.onlineList.getHeaderViewsCount();
			if (index >= 0 && index < activity.onlineRooms.size()) {
				MeetingRoomJoiner.open(activity, activity.onlineRooms.get(index).getRoomId());
			}
		} else {
			int index = position - memberList.listView.getHeaderViewsCount();
			if (index >= 0 && index < memberList.members.size()) {
				CommonHelper.seeContactDetail(memberList, memberList.members.get(index).getcAccountId());
			}
		}
	}
}
