/*
 * Rolls back a failed queen list page on the male profile. It steps the page counter back, shows
 * the error, marks the load finished for the given refresh mode and updates the empty view.
 */
package com.valleren.lx.queen.ui.fragment;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.valleren.lx.servant.common.base.BaseFragmentActivity;

class MaleQueenErrorListener implements ErrorListener {

	final ProfileMaleFragment fragment;
	final boolean refresh;

	MaleQueenErrorListener(ProfileMaleFragment fragment, boolean refresh) {
		this.fragment = fragment;
		this.refresh = refresh;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		fragment.pageNum--;
		BaseFragmentActivity.showRequestError(error);
		fragment.onLoadFinished(refresh);
		// The empty view follows only what the adapter already holds; the header and the adapter
		// are both null-checked.
		if (fragment.profileHeader != null && fragment.queenAdapter != null) {
			fragment.profileHeader.setEmptyShown(fragment.queenAdapter.isEmpty());
		}
	}
}
