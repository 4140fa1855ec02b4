/*
 * Applies a filter popup selection and reloads the first page. Each index is applied only when its
 * item list exists and is long enough. The type item's id plus one becomes queryType, so id 0
 * gives 1.
 */
package com.valleren.lx.happyplot;

class PlotMyActivityFilterListener implements OnSelectListener {

	final PlotMyActivityFragment fragment;
	
	PlotMyActivityFilterListener(PlotMyActivityFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onSelected(int typeIndex, int sortIndex) {
		
		if(fragment.typeItems!=null && fragment.typeItems.size()>typeIndex){
			fragment.typeFilter = typeIndex;
			fragment.queryType = (int)fragment.typeItems.get(typeIndex).getId() + 1;
		}
		
		if(fragment.sortItems!=null && fragment.sortItems.size()>sortIndex){
			fragment.sortFilter = sortIndex;
			// The sort item id is used directly as the filter type.
			fragment.filterType = (int)fragment.sortItems.get(sortIndex).getId();
		}
		
		fragment.listView.setRefreshing();
		fragment.requestFirstPage();
	}
	
}
