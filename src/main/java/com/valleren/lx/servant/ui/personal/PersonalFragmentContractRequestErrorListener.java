/*
 * Reports a failed contract-renewal request through the shared static error display; the fragment
 * is not touched and no screen is closed.
 */
package com.valleren.lx.servant.ui.personal;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valleren.lx.servant.common.base.BaseFragmentActivity;

class PersonalFragmentContractRequestErrorListener implements Response.ErrorListener {
	final PersonalFragment fragment;
	PersonalFragmentContractRequestErrorListener(PersonalFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		BaseFragmentActivity.showRequestError(error);
	}
}
