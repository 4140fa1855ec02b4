/*
 * When the charm request on the female profile fails, shows the standard request error and leaves
 * the header's charm value as it was.
 */
package com.valleren.lx.queen.ui.fragment;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.valleren.lx.servant.common.base.BaseFragmentActivity;

class FemaleCharmErrorListener implements ErrorListener {

	final ProfileFemaleFragment fragment;

	FemaleCharmErrorListener(ProfileFemaleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		BaseFragmentActivity.showRequestError(error);
	}
}
