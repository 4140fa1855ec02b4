/*
 * Click listener that writes channel 1 into the bar's selectedChannel before restyling, so
 * updateChannelStyle sees the new choice. It then notifies the listener if one is set.
 */
package com.valleren.view;

import android.view.View;

/**
 * Selects the left channel of the slide bar and reports it (1) to the bar's listener.
 */
class ChannelLeftClickListener implements View.OnClickListener {
	final SlideTopBar bar;

	ChannelLeftClickListener(SlideTopBar bar) {
		this.bar = bar;
	}

	@Override
	public void onClick(View v) {
		bar.selectedChannel = 1;
		bar.updateChannelStyle();
		if (bar.topBarListener != null) {
			bar.topBarListener.onMiddleClicked(1);
		}
	}
}
