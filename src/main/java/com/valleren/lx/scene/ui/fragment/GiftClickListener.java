/*
 * Opens the gift history activity for the dynamic shown in the detail fragment. It passes the
 * dynamic's id as "trend_id" and its author's uid as "user_id".
 */
package com.valleren.lx.scene.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.valleren.lx.scene.ui.ScGiftHistoryActivity;

/**
 * The gift count opens the dynamic's gift history, from which a gift is sent to its author.
 */
class GiftClickListener implements View.OnClickListener {

	final ScDynamicDetailFragment owner;

	GiftClickListener(ScDynamicDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// Before the dynamic has loaded there is nothing to open, so the click is ignored.
		if (owner.dynamic == null) {
			return;
		}
		Intent intent = new Intent(owner.getActivity(), ScGiftHistoryActivity.class);
		intent.putExtra("trend_id", owner.dynamic.getDynamicId());
		intent.putExtra("user_id", owner.dynamic.getUid());
		owner.startActivity(intent);
	}
}
