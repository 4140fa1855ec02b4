/*
 * Same logic as SlideChangeListener, but wired to a RadioGroup check change: the checked child's
 * index becomes currentTab before refreshList runs.
 */
package com.valleren.lx.help.chatroom;

import android.widget.RadioGroup;

/**
 * A checked tab of the radio group picks the member group shown in the grid.
 */
class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {
	final ChatRoomMemberListAct activity;

	TabCheckedListener(ChatRoomMemberListAct activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		activity.currentTab = group.indexOfChild(group.findViewById(checkedId));
		activity.refreshList();
	}
}
