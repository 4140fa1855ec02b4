/*
 * Makes AppCustomListAct's searchBarOverlay visible when the slide-in ends. The start and repeat
 * callbacks do nothing, so only the end changes state.
 */
package com.valleren.lx.help.appcenter;

import android.view.View;
import android.view.animation.Animation;

/**
 * When the search bar has slid in, it stays shown.
 */
class SearchBarShowAnimListener implements Animation.AnimationListener {
	final AppCustomListAct activity;

	SearchBarShowAnimListener(AppCustomListAct activity) {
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
		activity.searchBarOverlay.setVisibility(View.VISIBLE);
	}
}
