/*
 * When a row's delete animation ends, removes that shout from the fragment's list and lowers the
 * adapter's itemCount by one.
 */
package com.valleren.lx.happyplot;

import android.view.animation.Animation;

class DeleteAnimationListener implements Animation.AnimationListener {
	
	final PlotActivityFragment fragment; 
	
	final int position;
	
	DeleteAnimationListener(final PlotActivityFragment fragment, int position) {
		this.fragment = fragment;
		
		this.position = position;
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		// Out-of-range positions are ignored, so a stale index leaves the list and count
		// unchanged.
		if (position >= 0 && position < fragment.shouts.size()) {
			fragment.shouts.remove(position);
			fragment.adapter.itemCount--;
			// itemCount is clamped at zero so that the decrement never makes it negative.
			if (fragment.adapter.itemCount < 0) {
				fragment.adapter.itemCount = 0;
			}
			fragment.adapter.setShoutList(fragment.shouts);
			fragment.adapter.notifyDataSetChanged();
            animation.cancel();
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
