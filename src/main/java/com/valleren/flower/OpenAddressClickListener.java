/*
 * Opens the new-address entry screen with startActivityForResult under request code 100, so its
 * result comes back to the address selection screen.
 */
package com.valleren.flower;

import android.content.Intent;
import android.view.View;

class OpenAddressClickListener implements View.OnClickListener {
	final SelectAddressAct act;

	OpenAddressClickListener(SelectAddressAct act) {
		this.act = act;
	}

	@Override
	public void onClick(View v) {
		// 进入新增地址页面
		Intent i = new Intent(act.context, ReceiveGiftAddressInfoAct.class);
		act.startActivityForResult(i, 100);
	}
}
