/*
 * Passes the chosen menu index straight to the online member list's filterByGender, without
 * checking its range.
 */
package com.valleren.lx.help.meetingroom;

import com.valleren.view.ItemSelectListener;

/**
 * The online members' filter: 0 all, 1 men, 2 women.
 */
final class GenderSelectListener implements ItemSelectListener {
	final CustomImOnLineMemberListAct activity;

	GenderSelectListener(CustomImOnLineMemberListAct activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(int index) {
		activity.filterByGender(index);
	}
}
