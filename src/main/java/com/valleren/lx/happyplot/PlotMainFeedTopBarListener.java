package com.valleren.lx.happyplot;

import android.view.View;

import com.valleren.util.CommonHelper;
import com.valleren.view.TopBarListener;

/**
 * Top bar handler for the plot main feed: button 1 closes the host activity, button 2 opens gift
 * sending, button 3 checks in at the plot ("冒泡").
 */
class PlotMainFeedTopBarListener implements TopBarListener {

	final PlotMainFeedFrag feed;
	
	PlotMainFeedTopBarListener(PlotMainFeedFrag feed) {
		this.feed = feed;
	}
	
	@Override
	public void onButton1Click(View v) {
		feed.activity.finish();
	}

	@Override
	public void onButton2Click(View v) {
		// The user id is passed negated; 9901L is the same constant the tab listener uses when
		// clearing notification counts.
		CommonHelper.startSendGiftDefault(feed.activity, -feed.userId,
				9901L);
	}

	@Override
	public void onButton3Click(View v) {
		feed.reloadPlot();
	}
	
}
