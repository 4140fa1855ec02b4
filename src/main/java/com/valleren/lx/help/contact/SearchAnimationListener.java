/*
 * When the search animation ends, this swaps the search label for the edit box. It focuses the box
 * with a visible cursor at position 0, sets the hint to spaces, and forces the soft keyboard open.
 * Only the end callback does any work.
 */
package com.valleren.lx.help.contact;

import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;

class SearchAnimationListener implements Animation.AnimationListener {

	final AllContactListFrag outer;

	SearchAnimationListener(AllContactListFrag outer) {
		this.outer = outer;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
        outer.searchTextView.setVisibility(View.GONE);
        outer.searchEdit.setVisibility(View.VISIBLE);
        outer.searchEdit.requestFocus();
        outer.searchEdit.setCursorVisible(true);
        outer.searchEdit.setHint("      ");
        outer.searchEdit.setSelection(0);
        outer.inputMethodManager.showSoftInput(outer.searchEdit, InputMethodManager.SHOW_FORCED);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
