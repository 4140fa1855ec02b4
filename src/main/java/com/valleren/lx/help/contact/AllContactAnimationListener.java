/*
 * Hides the cancel button and the search result list once an animation on the all-contacts
 * fragment ends; the start and repeat events are ignored.
 */
package com.valleren.lx.help.contact;

import android.view.View;
import android.view.animation.Animation;

class AllContactAnimationListener implements Animation.AnimationListener {

	final AllContactListFrag frag;

	AllContactAnimationListener(AllContactListFrag frag) {
		this.frag = frag;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Hiding waits until the end, so both views stay visible while the animation plays.
		frag.cancelButton.setVisibility(View.GONE);
		frag.searchListView.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}
}
