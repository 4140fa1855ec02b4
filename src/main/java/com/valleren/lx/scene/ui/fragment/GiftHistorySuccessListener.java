/*
 * Applies a decoded page of gift records to the history fragment's adapter. It then reports to the
 * owner with a flag based on page size.
 */
package com.valleren.lx.scene.ui.fragment;

import com.android.volley.Response;
import com.valleren.lx.scene.model.BaseServerResponse;
import com.valleren.lx.servant.model.GiftRecord;

import java.util.List;

/**
 * A page of gifts: the first page replaces the list, a further page is added.
 */
class GiftHistorySuccessListener implements Response.Listener<BaseServerResponse<List<GiftRecord>>> {

	final ScGiftHistoryFragment owner;
	final boolean isPullDown;

	GiftHistorySuccessListener(ScGiftHistoryFragment owner, boolean isPullDown) {
		this.owner = owner;
		this.isPullDown = isPullDown;
	}

	@Override
	public void onResponse(BaseServerResponse<List<GiftRecord>> response) {
		// A null or failed response ends the load as failed and leaves the list untouched.
		if (response == null || !response.isSuccess()) {
			owner.onLoadDone(false);
			return;
		}
		if (isPullDown) {
			owner.adapter.onListReady(response.result);
		} else {
			owner.adapter.onListUpdated(response.result);
		}
		// The flag is true for a null page or one with fewer than 24 records: 23 gives true, 24
		// gives false.
		owner.onRefreshDone(response.result == null || response.result.size() < 24);
	}
}
