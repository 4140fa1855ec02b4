/*
 * Error side of the scene submit request: any failure shows one generic network toast and leaves
 * the screen open, so the user can submit again.
 */
package com.valleren.lx.scene.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valleren.lx.servant.common.ServantUtils;

/**
 * The scene could not be sent.
 */
class SubmitErrorListener implements Response.ErrorListener {

	final ScCreateActivity owner;

	SubmitErrorListener(ScCreateActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		Toast.makeText(ServantUtils.getContext(), "网络异常，请稍后再试", Toast.LENGTH_SHORT).show();
	}
}
