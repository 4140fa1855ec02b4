/*
 * Handles the parsed reply to a hide-mode request. On success it redraws the check marks and saves
 * hideMode, which the click listener has already set; otherwise it toasts the server's error
 * message.
 */
package com.valleren.lx.servant.ui.me.hide;

import android.widget.Toast;

import com.android.volley.Response;
import com.valleren.lx.servant.model.ApiAbstractResponse;

class HideResponseListener implements Response.Listener<ApiAbstractResponse.ApiResponse<Object>> {
	final MeHideActivity activity;

	HideResponseListener(MeHideActivity host) {
		this.activity = host;
	}
	
	@Override
	public void onResponse(ApiAbstractResponse.ApiResponse<Object> response) {
		if (response.isSuccess()) {
			activity.updateCheckViews();
			activity.saveHideMode();
		} else {
			Toast.makeText(activity, response.errorMsg, Toast.LENGTH_SHORT).show();
		}
	}

}
