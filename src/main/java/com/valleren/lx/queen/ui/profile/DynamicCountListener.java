/*
 * Writes a trend count into the header's dynamicCount text when both the response and its result
 * are present. Success is not checked, so any non-null result shows.
 */
package com.valleren.lx.queen.ui.profile;

import com.android.volley.Response;
import com.valleren.lx.queen.model.BaseServerResponse;

/**
 * Shows a queen's trend count in the header.
 */
class DynamicCountListener implements Response.Listener<BaseServerResponse<Integer>> {
	final QueenProfileHeaderView header;

	DynamicCountListener(QueenProfileHeaderView header) {
		this.header = header;
	}

	@Override
	public void onResponse(BaseServerResponse<Integer> response) {
		// Example: a result of 42 shows as "42". A null response or a null result leaves the text
		// unchanged.
		if (response != null && response.result != null) {
			header.dynamicCount.setText(String.valueOf(response.result));
		}
	}
}
