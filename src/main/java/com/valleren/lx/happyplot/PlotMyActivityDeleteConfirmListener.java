/*
 * When the user confirms, deletes a My Activity shout. A shout with a server id is deleted through
 * the fragment's deleteShout; a local one has its row animated out.
 */
package com.valleren.lx.happyplot;

import android.view.View;

import com.valleren.view.TwoButtonCallback;

/**
 * Confirm dialog for deleting a My Activity shout; only button 1 acts.
 */
class PlotMyActivityDeleteConfirmListener implements TwoButtonCallback 
{
	final PlotMyActivityFragment fragment;
	final PlotShout shout;
	final int position;
	
	PlotMyActivityDeleteConfirmListener(PlotMyActivityFragment fragment, PlotShout shout, int position) 
	{
		this.fragment = fragment;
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
			fragment.deleteShout(position);
			
		}else{
			
			// 本地动态
			View cell = fragment.listView.getChildAt(position+fragment.listView.getHeaderViewsCount()-fragment.listView.getFirstVisiblePosition());
			fragment.playItemAnimation(cell, position);
			// The removal waits for the animation to end, so this sees the list before removal.
			if(fragment.shouts==null || fragment.shouts.size()==0){
				fragment.listView.setFooterState(0, false);
			}
			fragment.listView.onRefreshComplete();
			fragment.adapter.notifyDataSetChanged();
			
		}
	}
}
