/*
 * Adapter from the flower package's OnEditGiftNumClickListener to the view's editNumListener
 * field. The field is read on each event, so a listener set later is used and a null one is
 * ignored.
 */
package com.valleren.view;

import com.valleren.flower.OnEditGiftNumClickListener;

/**
 * Passes the bar's switch to count typing on to the owner's listener.
 */
class EditGiftNumClickListener implements OnEditGiftNumClickListener {
	final SelectGiftView view;

	EditGiftNumClickListener(SelectGiftView view) {
		this.view = view;
	}

	@Override
	public void onEditGiftNum() {
		if (view.editNumListener != null) {
			view.editNumListener.onEditGiftNum();
		}
	}
}
