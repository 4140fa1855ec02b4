/*
 * Handles a failed renewal request by only showing the request error through the shared static
 * helper; no fragment state is changed.
 */
package com.valleren.lx.servant.ui.personal;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valleren.lx.servant.common.base.BaseFragmentActivity;

class PersonalFragmentRenewalErrorListener implements Response.ErrorListener {
	final PersonalFragment fragment;
	PersonalFragmentRenewalErrorListener(PersonalFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		BaseFragmentActivity.showRequestError(error);
	}
}
