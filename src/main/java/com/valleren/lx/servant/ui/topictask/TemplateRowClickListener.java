/*
 * Click handler shared by the template adapter's rows, reaching the popup, its adapter, list view
 * and item listener through adapter.popup.
 */
package com.valleren.lx.servant.ui.topictask;

import android.view.View;

import com.valleren.lx.servant.ServantIds;

/**
 * Row click handler that marks the row as selected, redraws the list and then forwards the click
 * to the popup's listener.
 */
class TemplateRowClickListener implements View.OnClickListener {
	final TemplateAdapter adapter;

	TemplateRowClickListener(TemplateAdapter templateAdapter) {
		adapter=templateAdapter;
	}

	@Override
	public void onClick(View v) {
		// The position comes from the tag that getView set on the row.
		int position = (Integer) v.getTag(ServantIds.position);
		
		// selectedIndex is set before notifyDataSetChanged so the redraw already sees the new
		// selection.
		adapter.popup.adapter.selectedIndex = position;
		adapter.popup.adapter.notifyDataSetChanged();

		if (adapter.popup.itemClickListener != null) {
			// The arguments follow AdapterView.OnItemClickListener: the popup's list view, the
			// tapped row, its position and the adapter's id for that position.
			adapter.popup.itemClickListener.onItemClick(adapter.popup.listView, v, position, adapter.getItemId(position));
		}
	}
}
