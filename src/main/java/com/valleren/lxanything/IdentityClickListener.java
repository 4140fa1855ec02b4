/*
 * Starts CreateAnythingAct with request code 1 through the hosting activity.
 */
package com.valleren.lxanything;

import android.content.Intent;
import android.view.View;

/**
 * Opens the identity's introduction, to switch the identity on or to edit it.
 */
class IdentityClickListener implements View.OnClickListener {
	final MeTabFragment fragment;

	IdentityClickListener(MeTabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.activity, CreateAnythingAct.class);
		// The current service content goes along only once the identity has loaded; before that
		// the screen opens without it.
		if (fragment.anything != null) {
			intent.putExtra("lf_service_content", fragment.anything.getServiceContent());
		}
		fragment.activity.startActivityForResult(intent, 1);
	}
}
