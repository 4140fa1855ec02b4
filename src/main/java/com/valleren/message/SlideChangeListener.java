package com.valleren.message;

import android.widget.RadioGroup;

import com.valleren.view.OnRadioSelectedListener;

/**
 * Switches the greeting list between its two tabs (0: greetings, else the others) and reloads
 * it.
 */
class SlideChangeListener implements OnRadioSelectedListener {
	final NotificationListFrag fragment;

	SlideChangeListener(NotificationListFrag fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRadioSelected(RadioGroup group, int checkedId) {
		fragment.filterMode = group.indexOfChild(group.findViewById(checkedId)) <= 0 ? 0 : 1;
		fragment.pageNum = 1;
		fragment.loadNotifications(fragment.pageNum);
	}
}
