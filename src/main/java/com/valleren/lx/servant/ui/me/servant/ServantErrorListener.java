/*
 * On a failed list request, stops the loading indicator, shows the shared request error, and
 * redraws so both lists reflect whatever data they already hold.
 */
package com.valleren.lx.servant.ui.me.servant;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valleren.lx.servant.common.base.BaseFragmentActivity;
import com.valleren.util.CommonHelper;

class ServantErrorListener implements Response.ErrorListener {
	final ServantActivity activity;

	ServantErrorListener(ServantActivity host) {
		this.activity = host;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		if (activity.emptyView != null) {
			CommonHelper.showLoading(activity.emptyView, false);
		}
		BaseFragmentActivity.showRequestError(error);
		activity.refreshViews();
	}
}
