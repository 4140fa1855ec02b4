/*
 * Forwards the selected tab index of the gift record list to the activity's loadPage.
 */
package com.valleren.flower;

import com.valleren.view.ItemSelectListener;

class RecordTabSelectListener implements ItemSelectListener {
	final GiftRecordListAct activity;

	RecordTabSelectListener(GiftRecordListAct activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemSelected(int itemIndex) {
		activity.loadPage(itemIndex);
	}

}
