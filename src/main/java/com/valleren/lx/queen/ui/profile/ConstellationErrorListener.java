/*
 * Error half of the tokenConstellation request sent in ConstellationHeaderView.reload. The error
 * goes to BaseFragmentActivity's static display, and this class leaves the header as it was.
 */
package com.valleren.lx.queen.ui.profile;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.valleren.lx.servant.common.base.BaseFragmentActivity;

/**
 * Any failure of the constellation request goes to the shared error display.
 */
class ConstellationErrorListener implements ErrorListener {

	final ConstellationHeaderView owner;

	ConstellationErrorListener(ConstellationHeaderView owner) {
		this.owner = owner;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		BaseFragmentActivity.showRequestError(error);
	}
}
