/*
 * The owning ConstellationHeaderView is kept at construction. The error path reads none of its
 * views and hands the Volley error to BaseFragmentActivity.showRequestError.
 */
package com.valleren.lx.queen.ui.profile;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.valleren.lx.servant.common.base.BaseFragmentActivity;

/**
 * Any failure of the queen summary request goes to the shared error display; the view itself
 * is left unchanged.
 */
class QueenSummaryErrorListener implements ErrorListener {

	final ConstellationHeaderView owner;

	QueenSummaryErrorListener(ConstellationHeaderView owner) {
		this.owner = owner;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		BaseFragmentActivity.showRequestError(error);
	}
}
