/*
 * Opens the gold purchase screen through CommonHelper when the button is clicked, using the
 * fragment's current activity.
 */
package com.valleren.lx.scene.ui.fragment;

import android.view.View;

import com.valleren.util.CommonHelper;

/**
 * The charge button opens the host's gold shop.
 */
class ChargeClickListener implements View.OnClickListener {

	final ScMineFrag owner;

	ChargeClickListener(ScMineFrag owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		CommonHelper.openBuyGold(owner.getActivity());
	}
}
