/*
 * When the user confirms, deletes a feed shout. A shout with a server id is deleted through the
 * fragment's deleteShout; a local one has its row animated out instead.
 */
package com.valleren.lx.happyplot;

import android.view.View;

import com.valleren.view.TwoButtonCallback;

/**
 * Confirm dialog for deleting a feed shout; only button 1 acts.
 */
class PlotMainFeedDeleteConfirmListener implements TwoButtonCallback 
{
	final PlotMainFeedFrag feed;
	final PlotShout shout;
	final int position;
	
	PlotMainFeedDeleteConfirmListener(PlotMainFeedFrag feed, PlotShout shout, int position) 
	{
		this.feed = feed;
		this.shout = shout;
		this.position = position;
	}

	@Override
	public void onBtn2Click() {
	}

	@Override
	public void onBtn1Click() {
		// 删除动态
		if(shout.getId() > 0){
			
			// 服务器动态
			feed.deleteShout(position);
			
		}else{
			
			// 本地动态
			View cell = feed.listView.getChildAt(position+feed.listView.getHeaderViewsCount()-feed.listView.getFirstVisiblePosition());
			feed.playItemAnimation(cell, position);
			// The removal happens when the animation ends, so this check still sees the list
			// before removal.
			if(feed.shouts==null || feed.shouts.size()==0){
				feed.listView.setFooterState(0, false);
			}
			feed.listView.onRefreshComplete();
			feed.adapter.notifyDataSetChanged();
			
		}
	}
}
