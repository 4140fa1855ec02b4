/*
 * Same pattern as the empty-gift listener but for emptyViewListener: looked up at click time,
 * skipped when null, and the clicked view is not passed on.
 */
package com.valleren.view;

import android.view.View;

/**
 * A tap on the "no gifts" view goes to the owner's EmptyViewListener.
 */
class EmptyViewClickListener implements View.OnClickListener {
	final SelectGiftView view;

	EmptyViewClickListener(SelectGiftView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		if (view.emptyViewListener != null) {
			view.emptyViewListener.onEmptyViewClick();
		}
	}
}
