/*
 * Animation listener for MakeFriendsPlaceMembersActivity. Its start, repeat and end callbacks all
 * do nothing, so attaching it changes no state.
 */
package com.valleren.lx.help.makefriendsplace;

import android.view.animation.Animation;

/**
 * Listens to the view that slides in; it is already visible, and the end of the switch is
 * reported by the listener of the view that slides out.
 */
class ShowAnimationListener implements Animation.AnimationListener {
	final MakeFriendsPlaceMembersActivity activity;

	ShowAnimationListener(MakeFriendsPlaceMembersActivity activity) {
		this.activity = activity;
	}

	public void onAnimationEnd(Animation animation) {
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
	}
}
