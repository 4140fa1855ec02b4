/*
 * Acts only when the cancel button's exit animation ends: it hides the button, the overlay and the
 * search results together. The search UI therefore disappears once the slide has finished, not in
 * the middle of it.
 */
package com.valleren.lx.help.appcenter;

import android.view.View;
import android.view.animation.Animation;

/**
 * When the cancel button has slid out, the search bar and its results are hidden.
 */
class CancelBtnExitAnimListener implements Animation.AnimationListener {
	final AppCustomListAct activity;

	CancelBtnExitAnimListener(AppCustomListAct activity) {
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
		activity.cancelBtn.setVisibility(View.GONE);
		activity.searchBarOverlay.setVisibility(View.GONE);
		activity.searchListView.setVisibility(View.GONE);
	}
}
