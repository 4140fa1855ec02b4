/*
 * Error side of the followed dynamics request: it only logs the failure under the tag
 * "ScMainActivity" and leaves the activity's flags and the dynamic tab untouched.
 */
package com.valleren.lx.scene.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valleren.lx.servant.common.core.LogUtil;

/**
 * The followed dynamics could not be checked: the badge stays as it is.
 */
class FollowedDynamicsErrorListener implements Response.ErrorListener {

	final ScMainActivity activity;

	FollowedDynamicsErrorListener(ScMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		LogUtil.warn("ScMainActivity", "followed dynamics: " + error);
	}
}
