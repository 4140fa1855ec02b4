package com.valleren.view;

import android.view.View;
import android.view.animation.Animation;

/**
 * When the label has slid aside, the search field takes its place with the focus and the keyboard.
 */
class LabelReturnAnimationListener implements Animation.AnimationListener {
	final SearchEditBox box;

	LabelReturnAnimationListener(SearchEditBox box) {
		this.box = box;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		box.searchLabel.setVisibility(View.GONE);
		box.searchEditText.setVisibility(View.VISIBLE);
		box.searchEditText.requestFocus();
		box.inputMethodManager.showSoftInput(box.searchEditText, 0);
	}
}
