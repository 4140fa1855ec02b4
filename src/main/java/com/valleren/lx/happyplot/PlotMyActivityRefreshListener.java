/*
 * Starts a first-page reload when the user pulls the list to refresh.
 */
package com.valleren.lx.happyplot;

import com.valleren.view.OnRefreshListener;

class PlotMyActivityRefreshListener implements OnRefreshListener {
	
	final PlotMyActivityFragment fragment;
	
	PlotMyActivityRefreshListener(PlotMyActivityFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onRefresh() {
		fragment.requestFirstPage();
	}
	
}
