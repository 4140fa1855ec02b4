/*
 * Applies a filter-menu choice by mapping the selected primary and secondary indices to filter and
 * order type ids from the fragment's menu items, then shows the refresh spinner and reloads
 * shouts.
 */
package com.valleren.lx.happyplot;

class FilterSelectListener implements OnSelectListener {
	
	final PlotActivityFragment fragment;
	
	FilterSelectListener(final PlotActivityFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onSelected(int primaryIndex, int secondaryIndex) {
		// Each index is applied only if its list exists and holds that index, so an out-of-range
		// index keeps the previous type while the reload still happens.
		if (fragment.primaryFunItems != null
				&& fragment.primaryFunItems.size() > primaryIndex) {
			fragment.menuOffsetX = primaryIndex;
			fragment.filterType = (int) fragment.primaryFunItems.get(primaryIndex).getId();
		}

		if (fragment.secondaryFunItems != null
				&& fragment.secondaryFunItems.size() > secondaryIndex) {
			fragment.menuOffsetY = secondaryIndex;
			fragment.orderType = (int) fragment.secondaryFunItems.get(secondaryIndex).getId();
		}

		fragment.listView.setRefreshing();
		fragment.loadShouts();
	}
}
