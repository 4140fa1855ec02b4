/*
 * Handles the title bar buttons. The first finishes the hosting activity and the second does
 * nothing. The third opens shout creation for the fragment's app, but only when the global feed is
 * not shown.
 */
package com.valleren.lx.help.feed;

import android.view.View;

import com.valleren.view.ThreeButtonListener;

class ShoutTitleBarListener implements ThreeButtonListener {
	final MShoutListFrag fragment;

	ShoutTitleBarListener(MShoutListFrag frag) {
		this.fragment = frag;
	}

	@Override
	public void onButton1Click(View view) {
		fragment.activity.finish();
	}

	@Override
	public void onButton2Click(View view) {

	}

	@Override
	public void onButton3Click(View view) {
		if (!fragment.isGlobalFeed()) {
			fragment.createShout(fragment.app);
		}

	}
}
