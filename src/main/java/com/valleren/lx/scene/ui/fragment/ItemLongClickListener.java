/*
 * On a long press, opens the detail fragment's action menu for the held comment. The menu mode
 * depends on who wrote the comment and who owns the dynamic.
 */
package com.valleren.lx.scene.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.valleren.lx.scene.account.AccountManager;
import com.valleren.lx.scene.model.TrendComment;

/**
 * A comment held: its menu (delete for one's own comment or on one's own dynamic, else report).
 */
class ItemLongClickListener implements AdapterView.OnItemLongClickListener {

	final ScDynamicDetailFragment owner;

	ItemLongClickListener(ScDynamicDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		// Returning false for non-comment rows, or before the dynamic has loaded, leaves the long
		// press unconsumed.
		if (!(item instanceof TrendComment) || owner.dynamic == null) {
			return false;
		}
		TrendComment comment = (TrendComment) item;
		long me = AccountManager.getInstance().getUid();
		// Mode 1 is chosen when the current uid wrote the comment or the dynamic, otherwise 4. For
		// example, uid 5 on a dynamic by uid 5 gets 1.
		owner.showActionMenu(comment.getUid() == me || owner.dynamic.getUid() == me ? 1 : 4, comment);
		return true;
	}
}
