/*
 * Makes the fragment's search list visible when an animation ends. The start and repeat callbacks
 * do nothing, so the list keeps its earlier visibility while the animation runs.
 */
package com.valleren.lx.help.contact;

import android.view.View;
import android.view.animation.Animation;

/**
 * Listener that shows the search list once its animation ends
 */
class ShowAfterAnimationListener implements Animation.AnimationListener {
	final AllContactListFrag fragment;
	
	ShowAfterAnimationListener(AllContactListFrag frag){
		this.fragment = frag;
	}

	@Override
	public void onAnimationEnd(Animation arg0) {
		fragment.searchListView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation arg0) {
	}

	@Override
	public void onAnimationStart(Animation arg0) {
	}

}
