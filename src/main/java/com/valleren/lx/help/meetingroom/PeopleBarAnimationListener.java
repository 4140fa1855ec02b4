/*
 * Only the end of the slide-in animation matters here. It sets the bar's animationFinished flag,
 * which marks the bar as free to take the next avatar; start and repeat are ignored.
 */
package com.valleren.lx.help.meetingroom;

import android.view.animation.Animation;

/**
 * A new avatar has slid in: the people bar may take the next.
 */
final class PeopleBarAnimationListener implements Animation.AnimationListener {
	final MeetingRoomPeopleBar bar;

	PeopleBarAnimationListener(MeetingRoomPeopleBar bar) {
		this.bar = bar;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		bar.animationFinished = true;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
