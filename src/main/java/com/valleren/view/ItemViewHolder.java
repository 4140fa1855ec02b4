/*
 * Per-row record of the views built for a group: item views in display order, with the title first
 * when hasTitle is set.
 */
package com.valleren.view;

import java.util.ArrayList;

class ItemViewHolder {
	final DetailListAdapter adapter;
	ArrayList<DetailItemView> itemViews;
	boolean hasTitle;

	ItemViewHolder(DetailListAdapter adapter) {
		this.adapter = adapter;
		itemViews = new ArrayList<DetailItemView>();
	}
}
