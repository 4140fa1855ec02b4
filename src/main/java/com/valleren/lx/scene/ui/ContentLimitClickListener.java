/*
 * A click opens a bottom menu of the two ITEMS with this object as its listener. A selection
 * stores the index as owner.contentLimit and shows its label.
 */
package com.valleren.lx.scene.ui;

import android.view.View;

import com.valleren.view.BottomMenuDialog;
import com.valleren.view.ItemSelectListener;

/**
 * What may be published: any content (0) or limited content (1).
 */
class ContentLimitClickListener implements View.OnClickListener, ItemSelectListener {

	final ScCreateActivity owner;

	ContentLimitClickListener(ScCreateActivity owner) {
		this.owner = owner;
	}

	static final String[] ITEMS = { "不限", "有限制" };

	@Override
	public void onClick(View v) {
		// A new dialog is made on each click and replaces the owner's previous secondDialog
		// reference.
		owner.secondDialog = new BottomMenuDialog(owner, ITEMS, this);
		owner.secondDialog.show();
	}

	@Override
	public void onItemSelected(int index) {
		// Indexes outside 0 and 1 are ignored, leaving the limit unchanged.
		if (index >= 0 && index < ITEMS.length) {
			owner.contentLimit = index;
			owner.contentLimitText.setText(ITEMS[index]);
		}
	}
}
