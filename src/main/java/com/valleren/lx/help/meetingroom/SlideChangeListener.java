/*
 * Tab handler for the online members screen that turns the picked tab into an index and reloads
 * the members with it.
 */
package com.valleren.lx.help.meetingroom;

import android.widget.RadioGroup;

import com.valleren.view.OnRadioSelectedListener;

/**
 * The tabs of the online members (talking, queueing, watching) pick whom the list shows.
 */
final class SlideChangeListener implements OnRadioSelectedListener {
	final CustomImOnLineMemberListAct activity;

	SlideChangeListener(CustomImOnLineMemberListAct activity) {
		this.activity = activity;
	}

	@Override
	public void onRadioSelected(RadioGroup group, int checkedId) {
		// sortOrder is the tab's child index, e.g. 2 for the third tab, and the current
		// genderFilter is kept.
		activity.sortOrder = group.indexOfChild(group.findViewById(checkedId));
		activity.loadMembers(activity.genderFilter, activity.sortOrder);
	}
}
