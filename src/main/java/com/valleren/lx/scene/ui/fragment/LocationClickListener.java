/*
 * Starts the host place picker through the owner's activity with no starting place and request
 * code 8020. The result handling must match that code.
 */
package com.valleren.lx.scene.ui.fragment;

import android.view.View;

import com.valleren.util.CommonHelper;

/**
 * The place line opens the host's place picker; the chosen place comes back to the fragment (request 8020).
 */
class LocationClickListener implements View.OnClickListener {

	final ScDynamicPublishFragment owner;

	LocationClickListener(ScDynamicPublishFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		CommonHelper.startLocationForResult(owner.getActivity(), null, 8020);
	}
}
