/*
 * Touch listener on the detail list that, when a press begins while the comment bar is visible and
 * its text is empty, hides the bar, shows the reply group and clears the reply target.
 */
package com.valleren.lx.scene.ui.fragment;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touching the list closes an empty comment bar.
 */
class TouchListener implements View.OnTouchListener {

	final ScDynamicDetailFragment owner;

	TouchListener(ScDynamicDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only ACTION_DOWN is checked, so it runs once per gesture, and a bar with typed text
		// stays open.
		if (event.getAction() == MotionEvent.ACTION_DOWN && owner.commentBar.getVisibility() == View.VISIBLE
				&& android.text.TextUtils.isEmpty(owner.commentBar.getText())) {
			owner.commentBar.setVisibility(View.GONE);
			owner.replyGroup.setVisibility(View.VISIBLE);
			owner.replyTarget = null;
		}
		// Returns false so the list still handles the touch for scrolling and item clicks.
		return false;
	}
}
