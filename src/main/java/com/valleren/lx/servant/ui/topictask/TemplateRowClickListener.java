package com.valleren.lx.servant.ui.topictask;

import android.view.View;

import com.valleren.lx.servant.ServantIds;

/**
 * Row click handler that marks the row as selected, redraws the list and then forwards the click
 * to the popup's listener.
 */
class TemplateRowClickListener implements View.OnClickListener {
	final TemplateAdapter outer;

	TemplateRowClickListener(TemplateAdapter TemplateAdapter) {
		outer=TemplateAdapter;
	}

	@Override
	public void onClick(View v) {
		// The position comes from the tag that getView set on the row.
		int position = (Integer) v.getTag(ServantIds.position);
		
		outer.outer.adapter.selectedIndex = position;
		outer.outer.adapter.notifyDataSetChanged();

		if (outer.outer.itemClickListener != null) {
			outer.outer.itemClickListener.onItemClick(outer.outer.listView, v, position, outer.getItemId(position));
		}
	}
}
