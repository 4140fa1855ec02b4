/*
 * Rolls back a failed goods page load on the female profile. It steps the page counter back, shows
 * the error, marks the load finished for the given refresh mode and updates the empty view.
 */
package com.valleren.lx.queen.ui.fragment;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.valleren.lx.servant.common.base.BaseFragmentActivity;

class FemaleGoodsErrorListener implements ErrorListener {

	final ProfileFemaleFragment fragment;
	final boolean refresh;

	FemaleGoodsErrorListener(ProfileFemaleFragment fragment, boolean refresh) {
		this.fragment = fragment;
		this.refresh = refresh;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		fragment.pageNum--;
		BaseFragmentActivity.showRequestError(error);
		fragment.onLoadFinished(refresh);
		// The empty view follows only what the adapter already holds, because the failed request
		// added nothing; the header and the adapter are both null-checked.
		if (fragment.profileHeader != null && fragment.giftAdapter != null) {
			fragment.profileHeader.setEmptyShown(fragment.giftAdapter.isEmpty());
		}
	}
}
