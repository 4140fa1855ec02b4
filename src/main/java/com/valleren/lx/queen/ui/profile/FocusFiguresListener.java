/*
 * Passes the QueenFocus result of a successful answer to the header's showFocusInfo, which draws
 * the figures. A null or unsuccessful response changes nothing in the header.
 */
package com.valleren.lx.queen.ui.profile;

import com.android.volley.Response;
import com.valleren.lx.queen.model.BaseServerResponse;
import com.valleren.lx.queen.model.QueenFocus;

/**
 * Shows a queen's focus figures in the header.
 */
class FocusFiguresListener implements Response.Listener<BaseServerResponse<QueenFocus>> {
	final QueenProfileHeaderView header;

	FocusFiguresListener(QueenProfileHeaderView header) {
		this.header = header;
	}

	@Override
	public void onResponse(BaseServerResponse<QueenFocus> response) {
		if (response != null && response.isSuccess()) {
			header.showFocusInfo(response.result);
		}
	}
}
