/*
 * Opens PlotSearchAct from the feed's host activity when the top bar's search view is clicked.
 */
package com.valleren.lx.happyplot;

import android.content.Intent;
import android.view.View;

import com.valleren.view.TopBarClickCallback;

class PlotMainFeedSearchClickListener implements TopBarClickCallback 
{

	final PlotMainFeedFrag feed;
		
	PlotMainFeedSearchClickListener(PlotMainFeedFrag feed) {
		this.feed = feed;
	}
	
	@Override
	public void onViewClick(View v) {
		Intent intent = new Intent(feed.activity, PlotSearchAct.class);
		feed.activity.startActivity(intent);
	}
}
