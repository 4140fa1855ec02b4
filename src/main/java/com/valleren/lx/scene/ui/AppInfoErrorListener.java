/*
 * Volley error handler for the entry screen's app information request. The progress dialog is
 * hidden before the error is reported and the activity finishes.
 */
package com.valleren.lx.scene.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * The app information could not be had: the request error is shown and the entry screen closes.
 */
class AppInfoErrorListener implements Response.ErrorListener {

	final ScIndexActivity activity;

	AppInfoErrorListener(ScIndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.dismissInteractingProgressDialog();
		ScIndexActivity.showRequestError(error);
		activity.finish();
	}
}
