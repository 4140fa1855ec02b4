/*
 * Handles a failed exposure-location request by handing the Volley error to
 * BaseFragmentActivity.showRequestError. The stored header is not read, so the city and
 * constellation keep their text.
 */
package com.valleren.lx.queen.ui.profile;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valleren.lx.servant.common.base.BaseFragmentActivity;

/**
 * A failed request of the profile header: the request error is shown.
 */
class ExposureLocationErrorListener implements Response.ErrorListener {
	final QueenProfileHeaderView header;

	ExposureLocationErrorListener(QueenProfileHeaderView header) {
		this.header = header;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		BaseFragmentActivity.showRequestError(error);
	}
}
