/*
 * Hides AppCustomListAct's searchBarOverlay only once the slide-out ends, so the bar stays drawn
 * while it moves and takes no space afterwards.
 */
package com.valleren.lx.help.appcenter;

import android.view.View;
import android.view.animation.Animation;

/**
 * When the search bar has slid out, it is hidden.
 */
class SearchBarHideAnimListener implements Animation.AnimationListener {
	final AppCustomListAct activity;

	SearchBarHideAnimListener(AppCustomListAct activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.searchBarOverlay.setVisibility(View.GONE);
	}
}
