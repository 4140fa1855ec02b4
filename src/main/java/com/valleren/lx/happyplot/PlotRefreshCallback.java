/*
 * Pull-to-refresh listener for the activity list that reloads shouts through the fragment's
 * loadShouts.
 */
package com.valleren.lx.happyplot;

import com.valleren.view.OnRefreshListener;

class PlotRefreshCallback implements OnRefreshListener {
	
	final PlotActivityFragment fragment;  
	
	PlotRefreshCallback(final PlotActivityFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		fragment.loadShouts();
	}
}
