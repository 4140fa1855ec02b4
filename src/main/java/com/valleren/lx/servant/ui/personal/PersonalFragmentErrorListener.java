/*
 * Generic request-failure handler for the personal fragment; it only shows the request error
 * through the shared static helper.
 */
package com.valleren.lx.servant.ui.personal;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valleren.lx.servant.common.base.BaseFragmentActivity;

class PersonalFragmentErrorListener implements Response.ErrorListener {
	final PersonalFragment fragment;
	PersonalFragmentErrorListener(PersonalFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		BaseFragmentActivity.showRequestError(error);
	}
}
