package com.valleren.view;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on a gift of the shown page selects it, or clears it when it was selected.
 */
class GridItemClickListener implements AdapterView.OnItemClickListener {
	final SelectGiftView view;

	GridItemClickListener(SelectGiftView view) {
		this.view = view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		view.toggleGiftSelection(view.getCurrentPageCount() * GiftGridAdapter.PAGE_SIZE + position);
	}
}
