package com.valleren.lx.help.makefriendsplace;

import com.valleren.view.ItemSelectListener;

class OptionSelectListener implements ItemSelectListener {
	final MakeFriendsPlaceIMConverDetailsActivity activity;

	OptionSelectListener(MakeFriendsPlaceIMConverDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(int index) {
		// Index 0 opens the member list and index 1 calls showReportMenu; any other index is ignored.
		switch (index) {
		case 0:
			activity.openMemberList();
			break;
		case 1:
			activity.showReportMenu();
			break;
		}
	}
}
