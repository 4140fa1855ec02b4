/*
 * Passes the selected tab index on the gift detail screen to the activity, which reloads records
 * for that tab.
 */
package com.valleren.flower;

import com.valleren.view.ItemSelectListener;

class DetailTabListener implements ItemSelectListener {
	final GiftSendDetailAct activity;

	DetailTabListener(GiftSendDetailAct activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemSelected(int itemIndex) {
		activity.reloadRecords(itemIndex);
	}

}
