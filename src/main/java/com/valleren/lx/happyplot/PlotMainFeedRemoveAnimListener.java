/*
 * Finishes a row-removal animation in the main feed. When it ends, the shout at the captured
 * position is dropped from feed.shouts, and the adapter's count and list are updated to match.
 */
package com.valleren.lx.happyplot;

import android.view.animation.Animation;

class PlotMainFeedRemoveAnimListener implements Animation.AnimationListener 
{
	final PlotMainFeedFrag feed;
	final int position;
	
	PlotMainFeedRemoveAnimListener(PlotMainFeedFrag feed, int position) 
	{
		this.feed = feed;
		this.position = position;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// position indexes feed.shouts as it stands when the animation ends; an out-of-range index
		// changes nothing.
		if(position>=0 && position<feed.shouts.size()){
			feed.shouts.remove(position);
			
			feed.adapter.count = feed.adapter.count - 1;
			if(feed.adapter.count<0)
				feed.adapter.count = 0;
			feed.adapter.setShouts(feed.shouts);
			feed.adapter.notifyDataSetChanged();
			
			animation.cancel();
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) 
	{
		// Do nothing.
	}

	@Override
	public void onAnimationStart(Animation animation) 
	{
		// Do nothing.
	}
}
