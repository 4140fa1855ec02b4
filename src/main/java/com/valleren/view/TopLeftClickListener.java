/*
 * Calls topBarListener.onLeftClicked with 1 when the left section is clicked; if no listener is
 * set, the click is dropped.
 */
package com.valleren.view;

import android.view.View;

/**
 * The left section of the slide bar reports menu 1 to the bar's listener.
 */
class TopLeftClickListener implements View.OnClickListener {
	final SlideTopBar bar;

	TopLeftClickListener(SlideTopBar bar) {
		this.bar = bar;
	}

	@Override
	public void onClick(View v) {
		if (bar.topBarListener != null) {
			bar.topBarListener.onLeftClicked(1);
		}
	}
}
