/*
 * Turns a menu pick into a confirm-dialog type. For type 3, index 1 asks with 3 and index 0 asks
 * with 2. For any other type, index 0 asks with the type itself, and any other index does nothing.
 * For example, type 4 with index 0 asks with 4, and type 4 with index 1 does nothing.
 */
package com.valleren.lx.scene.ui.fragment;

import com.valleren.lx.scene.model.TrendComment;
import com.valleren.view.ItemSelectListener;

/**
 * An item of the menu chosen: delete (and for type 3 move) asks to confirm; report (type 4) reports at once.
 */
class ActionMenuListener implements ItemSelectListener {

	final ScDynamicDetailFragment owner;
	final int type;
	final TrendComment comment;

	ActionMenuListener(ScDynamicDetailFragment owner, int type, TrendComment comment) {
		this.owner = owner;
		this.type = type;
		this.comment = comment;
	}

	@Override
	public void onItemSelected(int index) {
		if (type == 3 && index == 1) {
			owner.showConfirmDialog(3, comment);
		} else if (index == 0) {
			owner.showConfirmDialog(type == 3 ? 2 : type, comment);
		}
	}
}
