package com.valleren.message;

import android.view.View;

import com.valleren.view.ThreeButtonListener;

/**
 * The notification list's top bar: the left button closes the screen, the right one clears
 * all notifications.
 */
class TopBarListener implements ThreeButtonListener {
	final NotificationListFrag fragment;

	TopBarListener(NotificationListFrag fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onButton1Click(View v) {
		fragment.activity.finish();
	}

	@Override
	public void onButton2Click(View v) {
	}

	@Override
	public void onButton3Click(View v) {
		fragment.clearAll();
	}
}
