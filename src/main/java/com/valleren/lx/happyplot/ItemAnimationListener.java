package com.valleren.lx.happyplot;

import android.view.animation.Animation;

/**
 * Removes a deleted collected shout from the list once its row has played the remove animation.
 */
class ItemAnimationListener implements Animation.AnimationListener {
	final PlotMyCollectFrag fragment;
	final int index;

	ItemAnimationListener(PlotMyCollectFrag fragment, int index) {
		this.fragment = fragment;
		this.index = index;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (index >= 0 && index < fragment.shouts.size()) {
			fragment.shouts.remove(index);
			fragment.adapter.setShoutList(fragment.shouts);
			fragment.adapter.itemCount = fragment.shouts.size();
			fragment.adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
