/*
 * Marks the people bar not idle when an animation starts. About 200 ms after the animation ends,
 * it posts a runnable that marks the bar idle and shows the next item.
 */
package com.valleren.lx.help.chatroom;

import android.view.animation.Animation;

class PeopleBarAnimationListener implements Animation.AnimationListener {
	
	final ChatRoomPeopleBar bar;
	
	PeopleBarAnimationListener(ChatRoomPeopleBar bar) {
		this.bar = bar;
	}

	public void onAnimationEnd(Animation animation) {
		bar.getHandler().postDelayed(new PeopleBarShowRunnable(this), 200L);
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
		bar.idle = false;
	}
	
}
