/*
 * Reports a failed request through the shared static error display, then finishes the activity
 * held by the ImpressFragment, so any failure of this request closes that screen.
 */
package com.valleren.lx.servant.ui.personal;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valleren.lx.servant.common.base.BaseFragmentActivity;

class ImpressFragmentErrorListener implements Response.ErrorListener {
	final ImpressFragment fragment;
	ImpressFragmentErrorListener(ImpressFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		BaseFragmentActivity.showRequestError(error);
		fragment.activity.finish();
	}
}
