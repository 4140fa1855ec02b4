/*
 * Stores the picked position and that category's id as the fragment's type, shows the refresh
 * indicator, then reloads; the second index is ignored.
 */
package com.valleren.lx.happyplot;

/**
 * A state picked in the collect list's filter: the list loads again with that state.
 */
class CategorySelectListener implements OnSelectListener {
	final PlotMyCollectFrag fragment;

	CategorySelectListener(PlotMyCollectFrag fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSelected(int first, int second) {
		fragment.categoryIndex = first;
		// getId returns a long, which is narrowed to int for the request's type.
		fragment.type = (int) fragment.categories.get(first).getId();
		fragment.listView.setRefreshing();
		fragment.loadShouts();
	}
}
