/*
 * Turns a slide-bar selection into a tab index on the member list activity and then redraws the
 * grid.
 */
package com.valleren.lx.help.chatroom;

import android.widget.RadioGroup;

import com.valleren.view.OnRadioSelectedListener;

/**
 * A tab of the slide bar picks the member group shown in the grid: in, wait or observe.
 */
class SlideChangeListener implements OnRadioSelectedListener {
	final ChatRoomMemberListAct activity;

	SlideChangeListener(ChatRoomMemberListAct activity) {
		this.activity = activity;
	}

	@Override
	public void onRadioSelected(RadioGroup group, int checkedId) {
		// The index is the checked button's position among the group's children, so the third
		// child gives 2; if findViewById returns null, indexOfChild gives -1.
		activity.currentTab = group.indexOfChild(group.findViewById(checkedId));
		activity.refreshList();
	}
}
