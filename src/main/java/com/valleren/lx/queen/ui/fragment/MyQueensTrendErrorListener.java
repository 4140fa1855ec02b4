/*
 * When a MyQueensFragment request fails, dismisses the progress indicator and then shows the
 * request error built from the VolleyError.
 */
package com.valleren.lx.queen.ui.fragment;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.valleren.lx.servant.common.base.BaseFragmentActivity;

class MyQueensTrendErrorListener implements ErrorListener {

	final MyQueensFragment fragment;

	MyQueensTrendErrorListener(MyQueensFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		fragment.dismissProgress();
		BaseFragmentActivity.showRequestError(error);
	}
}
