/*
 * Opens a bottom menu of the four publish limits, then stores the picked index as the owner's
 * publishLimit and shows its label.
 */
package com.valleren.lx.scene.ui;

import android.view.View;

import com.valleren.view.BottomMenuDialog;
import com.valleren.view.ItemSelectListener;

/**
 * Who may publish in the scene: everyone (0), VIPs (1), certified users (2), or members whose application the owner approved (3).
 */
class PublishLimitClickListener implements View.OnClickListener, ItemSelectListener {

	final ScCreateActivity owner;

	PublishLimitClickListener(ScCreateActivity owner) {
		this.owner = owner;
	}

	static final String[] ITEMS = { "所有人", "VIP会员", "认证用户", "申请通过的成员" };

	@Override
	public void onClick(View v) {
		// The dialog is kept in owner.firstDialog, so the activity holds a reference to the menu
		// it opened.
		owner.firstDialog = new BottomMenuDialog(owner, ITEMS, this);
		owner.firstDialog.show();
	}

	@Override
	public void onItemSelected(int index) {
		// Out-of-range indices are ignored; the index itself is the stored limit, so picking
		// "认证用户" stores 2.
		if (index >= 0 && index < ITEMS.length) {
			owner.publishLimit = index;
			owner.publishLimitText.setText(ITEMS[index]);
		}
	}
}
