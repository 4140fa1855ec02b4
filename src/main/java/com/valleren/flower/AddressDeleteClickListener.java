/*
 * Shows an LXDialog with a fixed title and question. Its confirm action is a DeleteConfirmListener
 * built from this listener, which reaches the details activity through it.
 */
package com.valleren.flower;

import android.view.View;

import com.valleren.view.LXDialog;

/**
 * The delete button asks for confirmation; DeleteConfirmListener then deletes the address.
 */
class AddressDeleteClickListener implements View.OnClickListener {
	final AddressDetailsAct activity;

	AddressDeleteClickListener(AddressDetailsAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		LXDialog dialog = new LXDialog(activity.context, "提示", "确定删除该收货地址吗？");
		dialog.setButtonListener(new DeleteConfirmListener(this));
		dialog.show();
	}
}
