/*
 * Ends a row-removal animation in the activity list. It drops the shout at the captured position
 * from fragment.shouts, lowers the adapter's itemCount by one without going below zero, and
 * refreshes the adapter.
 */
package com.valleren.lx.happyplot;

import android.view.animation.Animation;

class PlotMyActivityRemoveAnimListener implements Animation.AnimationListener 
{
	final PlotMyActivityFragment fragment;
	final int position;
	
	PlotMyActivityRemoveAnimListener(PlotMyActivityFragment fragment, int position) 
	{
		this.fragment = fragment;
		this.position = position;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// position indexes the list as it stands at the animation's end; an out-of-range index
		// leaves the list, the count and the animation untouched.
		if(position>=0 && position<fragment.shouts.size()){
			fragment.shouts.remove(position);
			
			fragment.adapter.itemCount = fragment.adapter.itemCount - 1;
			if(fragment.adapter.itemCount<0)
				fragment.adapter.itemCount = 0;
			
			fragment.adapter.setShoutList(fragment.shouts);
			fragment.adapter.notifyDataSetChanged();
			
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
