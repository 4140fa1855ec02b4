/*
 * Serves as MyQueensFragment's Volley error callback for unfollow. The progress is dismissed
 * before the error is shown, and nothing else in the fragment changes.
 */
package com.valleren.lx.queen.ui.fragment;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.valleren.lx.servant.common.base.BaseFragmentActivity;

/**
 * Error path for the unfollow request: closes the progress indicator and reports the Volley
 * error.
 */
class MyQueensUnfollowErrorListener implements ErrorListener {

	final MyQueensFragment fragment;

	MyQueensUnfollowErrorListener(MyQueensFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		fragment.dismissProgress();
		BaseFragmentActivity.showRequestError(error);
	}
}
