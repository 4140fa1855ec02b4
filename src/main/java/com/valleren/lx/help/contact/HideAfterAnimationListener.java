/*
 * Animation listener that takes the fragment's search list out of the layout when its animation
 * finishes.
 */
package com.valleren.lx.help.contact;

import android.view.View;
import android.view.animation.Animation;

/**
 * Listener that hides the search list once its animation ends
 */
class HideAfterAnimationListener implements Animation.AnimationListener {
	final AllContactListFrag fragment;
	
	HideAfterAnimationListener(AllContactListFrag frag){
		this.fragment = frag;
	}

	@Override
	public void onAnimationEnd(Animation arg0) {
		// GONE is applied only at the end, so the list stays visible while the animation plays and
		// then takes no layout space.
		fragment.searchListView.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation arg0) {
	}

	@Override
	public void onAnimationStart(Animation arg0) {
	}

}
