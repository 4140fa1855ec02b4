/*
 * On click, starts ServantUtils.sendGift with the header's context, passing the header's app id
 * both as a string and as an int.
 */
package com.valleren.lx.queen.ui.profile;

import android.view.View;

import com.valleren.lx.servant.common.ServantUtils;

class SendGiftClickListener implements View.OnClickListener {
	final ConstellationHeaderView headerView;

	SendGiftClickListener(ConstellationHeaderView headerView) {
		this.headerView = headerView;
	}

	@Override
	public void onClick(View v) {
		ServantUtils.sendGift(headerView.getContext(), String.valueOf(headerView.getAppId()), -3L, headerView.getAppId());
	}
}
