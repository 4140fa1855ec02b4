package com.valleren.lx.happyplot;

/**
 * Applies the filter choices and reloads from the first page.
 */
class PlotMyActivityFilterListener implements OnSelectListener {

	final PlotMyActivityFragment fragment;
	
	PlotMyActivityFilterListener(PlotMyActivityFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onSelected(int select1, int select2) {
		
		if(fragment.typeItems!=null && fragment.typeItems.size()>select1){
			fragment.typeFilter = select1;
			// The query type is the item id plus one; for example, id 0 sends type 1.
			fragment.pageIndex = (int)fragment.typeItems.get(select1).getId() + 1;
		}
		
		if(fragment.sortItems!=null && fragment.sortItems.size()>select2){
			fragment.sortFilter = select2;
			// The sort item id is used directly as the offset.
			fragment.offset = (int)fragment.sortItems.get(select2).getId();
		}
		
		fragment.listView.setRefreshing();
		fragment.requestFirstPage();
	}
	
}
