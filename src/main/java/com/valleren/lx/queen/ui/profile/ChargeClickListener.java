/*
 * Click handler for the header's charge button that opens the gold recharge screen for the
 * header's app id as a string, with a null fragment and the fixed value 4.
 */
package com.valleren.lx.queen.ui.profile;

import android.support.v4.app.Fragment;
import android.view.View;

import com.valleren.lx.servant.common.ServantUtils;

class ChargeClickListener implements View.OnClickListener {

	final MaleProfileHeaderView header;

	ChargeClickListener(MaleProfileHeaderView header) {
		this.header = header;
	}

	@Override
	public void onClick(View v) {
		ServantUtils.openGoldRecharge(header.getContext(),
				String.valueOf(header.getAppId()), (Fragment) null,
				4);
	}
}
