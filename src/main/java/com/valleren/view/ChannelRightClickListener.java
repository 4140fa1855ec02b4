/*
 * Mirror of the left channel listener with value 2. The field is set first so updateChannelStyle
 * reflects it, and a missing topBarListener skips the notification.
 */
package com.valleren.view;

import android.view.View;

/**
 * Selects the right channel of the slide bar and reports it (2) to the bar's listener.
 */
class ChannelRightClickListener implements View.OnClickListener {
	final SlideTopBar bar;

	ChannelRightClickListener(SlideTopBar bar) {
		this.bar = bar;
	}

	@Override
	public void onClick(View v) {
		bar.selectedChannel = 2;
		bar.updateChannelStyle();
		if (bar.topBarListener != null) {
			bar.topBarListener.onMiddleClicked(2);
		}
	}
}
