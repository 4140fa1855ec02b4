package com.valleren.lx.happyplot;

/**
 * Stores the chosen filter and order, then reloads the list.
 */
class FilterSelectListener implements OnSelectListener {
	
	final PlotActivityFragment fragment;
	
	FilterSelectListener(final PlotActivityFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onSelected(int index1, int index2) {
		// Each index is applied only when it falls inside its item list; an index out of range
		// leaves the earlier filter or order unchanged.
		if (fragment.primaryFunItems != null
				&& fragment.primaryFunItems.size() > index1) {
			fragment.menuOffsetX = index1;
			fragment.filterType = (int) fragment.primaryFunItems.get(index1).getId();
		}

		if (fragment.secondaryFunItems != null
				&& fragment.secondaryFunItems.size() > index2) {
			fragment.menuOffsetY = index2;
			fragment.orderType = (int) fragment.secondaryFunItems.get(index2).getId();
		}

		// The refresh indicator is shown before the reload so the user sees the request start.
		fragment.listView.setRefreshing();
		fragment.loadShouts();
	}
}
