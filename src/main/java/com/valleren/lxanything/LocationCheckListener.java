/*
 * Sends the box's state after the tap, checked as 1 and unchecked as 0, with the user's id; the
 * call takes no listener, so nothing here reacts to the reply.
 */
package com.valleren.lxanything;

import android.view.View;

import com.valleren.lxanything.util.AnythingApi;
import com.valleren.lxanything.util.AnythingUtil;

/**
 * The "show my position" box: others see the user on the map (status 1) or not (0).
 */
class LocationCheckListener implements View.OnClickListener {
	final MeTabFragment fragment;

	LocationCheckListener(MeTabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		AnythingApi.setLeifengStatus(fragment.activity, AnythingUtil.getUserId(fragment.activity),
				fragment.showLocationCheckBox.isChecked() ? 1 : 0);
	}
}
