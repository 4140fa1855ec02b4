/*
 * Error path of the settings save request: it dismisses the progress shown for the save, then
 * reports the request error.
 */
package com.valleren.lx.scene.ui.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valleren.lx.common.base.BaseFragmentActivity;

/**
 * The settings could not be saved.
 */
class SaveSettingsErrorListener implements Response.ErrorListener {

	final ScSettingFragment owner;

	SaveSettingsErrorListener(ScSettingFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// Dismissed first so the progress indicator does not stay up behind the error message.
		owner.dismissProgress();
		BaseFragmentActivity.showRequestError(error);
	}
}
