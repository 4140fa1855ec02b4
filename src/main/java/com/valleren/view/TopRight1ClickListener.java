/*
 * Calls topBarListener.onRightClicked with 1; the last right section passes 2, which is how the
 * listener tells the two apart.
 */
package com.valleren.view;

import android.view.View;

/**
 * The first right section of the slide bar reports menu 1 to the bar's listener.
 */
class TopRight1ClickListener implements View.OnClickListener {
	final SlideTopBar bar;

	TopRight1ClickListener(SlideTopBar bar) {
		this.bar = bar;
	}

	@Override
	public void onClick(View v) {
		if (bar.topBarListener != null) {
			bar.topBarListener.onRightClicked(1);
		}
	}
}
