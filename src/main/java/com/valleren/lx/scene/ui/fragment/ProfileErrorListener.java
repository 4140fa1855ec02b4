/*
 * Handles a failed Volley profile request for ScMineFrag by ending the scroll view's refresh and
 * then showing the request error.
 */
package com.valleren.lx.scene.ui.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valleren.lx.common.base.BaseFragmentActivity;

/**
 * The profile could not be loaded.
 */
class ProfileErrorListener implements Response.ErrorListener {

	final ScMineFrag owner;

	ProfileErrorListener(ScMineFrag owner) {
		this.owner = owner;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// Ends the refresh first so a failed load does not leave the view refreshing.
		owner.scrollView.onRefreshComplete();
		BaseFragmentActivity.showRequestError(error);
	}
}
