/*
 * Calls topBarListener.onRightClicked with 2, the number that sets it apart from the first right
 * section's 1; if no listener is set, the click is dropped.
 */
package com.valleren.view;

import android.view.View;

/**
 * The last right section of the slide bar reports menu 2 to the bar's listener.
 */
class TopRightClickListener implements View.OnClickListener {
	final SlideTopBar bar;

	TopRightClickListener(SlideTopBar bar) {
		this.bar = bar;
	}

	@Override
	public void onClick(View v) {
		if (bar.topBarListener != null) {
			bar.topBarListener.onRightClicked(2);
		}
	}
}
