/*
 * Handles the first option of a shout's two-button dialog. A shout with a server id is deleted
 * through the fragment, while one without an id is animated out and removed locally.
 */
package com.valleren.lx.happyplot;

import android.view.View;

import com.valleren.view.TwoButtonCallback;

class PlotShoutOptionListener implements TwoButtonCallback {
	final PlotActivityFragment fragment; 
	
	final PlotShout shout;
	
	final int position;
	
	PlotShoutOptionListener(final PlotActivityFragment fragment, PlotShout shout, int position) {
		this.fragment = fragment;
		
		this.shout = shout;
		
		this.position = position;
	}
	
	@Override
	public void onBtn1Click() {
		// Ids above zero go to deleteShout; zero or negative ids take the local branch.
		if(shout.getId() > 0){
			fragment.deleteShout(position);
		}else{
			
            // getChildAt counts only visible children, so the adapter position is shifted by the
            // header count and the first visible position; for example, position 5 with 1 header
            // and first visible 3 gives child 3.
            View view = fragment.listView.getChildAt(position + fragment.listView.getHeaderViewsCount() - fragment.listView.getFirstVisiblePosition());
            fragment.playItemAnimation(view, position);
            
			// no server id yet, remove the item locally
			if(fragment.shouts == null || fragment.shouts.size() == 0)
				fragment.listView.setFooterState(0, false);
			fragment.listView.onRefreshComplete();
			fragment.adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onBtn2Click() {
		//no implements for btn2
	}
}
