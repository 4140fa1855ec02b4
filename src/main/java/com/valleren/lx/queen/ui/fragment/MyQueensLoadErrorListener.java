package com.valleren.lx.queen.ui.fragment;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.valleren.lx.servant.common.base.BaseFragmentActivity;

/**
 * Error path for the my-queens request: closes the progress indicator and reports the Volley
 * error.
 */
class MyQueensLoadErrorListener implements ErrorListener {

	final MyQueensFragment fragment;

	MyQueensLoadErrorListener(MyQueensFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		fragment.dismissProgress();
		BaseFragmentActivity.showRequestError(error);
	}
}
