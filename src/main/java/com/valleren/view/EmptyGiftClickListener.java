/*
 * Reads emptyDataListener from the gift view on each click, so a listener assigned after binding
 * still gets taps, and a null one means the tap is ignored.
 */
package com.valleren.view;

import android.view.View;

/**
 * A tap on the empty-gift view goes to the owner's EmptyDataListener.
 */
class EmptyGiftClickListener implements View.OnClickListener {
	final SelectGiftView view;

	EmptyGiftClickListener(SelectGiftView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		if (view.emptyDataListener != null) {
			view.emptyDataListener.onEmptyDataClick();
		}
	}
}
