/*
 * Click handler that calls CommonHelper.startSendGift with the fragment's activity, its userId and
 * false.
 */
package com.valleren.lx.scene.ui.fragment;

import android.view.View;

import com.valleren.util.CommonHelper;

/**
 * The send button opens the host's gift screen for the dynamic's author (it pays in the user's gold).
 */
class SendGiftClickListener implements View.OnClickListener {

	final ScGiftHistoryFragment owner;

	SendGiftClickListener(ScGiftHistoryFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		CommonHelper.startSendGift(owner.getActivity(), owner.userId, false);
	}
}
