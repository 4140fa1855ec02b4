/*
 * Swaps AppCustomListAct's search label for the editable search field when the enter animation
 * ends.
 */
package com.valleren.lx.help.appcenter;

import android.view.View;
import android.view.animation.Animation;

/**
 * When the search label has slid aside, the search field takes its place with the focus and the keyboard.
 */
class SearchTextEnterAnimListener implements Animation.AnimationListener {
	final AppCustomListAct activity;

	SearchTextEnterAnimListener(AppCustomListAct activity) {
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
		activity.searchText.setVisibility(View.GONE);
		activity.searchEdit.setVisibility(View.VISIBLE);
		// Focus is requested before the keyboard is asked for, since showSoftInput acts on the
		// view that has focus.
		activity.searchEdit.requestFocus();
		activity.inputMethodManager.showSoftInput(activity.searchEdit, 0);
	}
}
