package com.valleren.lx.scene.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valleren.lx.servant.common.ServantUtils;

/**
 * The scene could not be sent.
 */
class SubmitFailListener implements Response.ErrorListener {

	final ScCreateActivity owner;

	SubmitFailListener(ScCreateActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		Toast.makeText(ServantUtils.getContext(), "网络异常，请稍后再试", Toast.LENGTH_SHORT).show();
	}
}
