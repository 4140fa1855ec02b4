/*
 * A confirm callback that does nothing, so the heading row can sit in the same list as the real
 * filter rows.
 */
package com.valleren.lx.help.nearby;

import com.valleren.model.ConfirmCallback;

/**
 * The heading row "填写筛选要求" only labels the rows below it; a tap on it does nothing.
 */
class FilterCreateListener implements ConfirmCallback {
	final NearbyFilterList activity;

	FilterCreateListener(NearbyFilterList activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
	}
}
