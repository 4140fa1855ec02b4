/*
 * Builds the context menu for a long-pressed post in the tab's list and records that post's index
 * in the fragment, for the action chosen later.
 */
package com.valleren.lxanything;

import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;

import com.valleren.lianxi.LXApplication;
import com.valleren.lxanything.model.Deeds;

/**
 * A long press on a post offers to collect it (group 1) or stop collecting it (2), and to delete
 * it when it is the user's own (3); the tab keeps which post it was.
 */
class DeedContextMenuListener implements View.OnCreateContextMenuListener {
	final PostTabFragment fragment;

	DeedContextMenuListener(PostTabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		// Adapter positions include header rows; with one header, a press on position 3 maps to
		// deedsList index 2.
		int index = ((AdapterView.AdapterContextMenuInfo) menuInfo).position - fragment.listView.getHeaderViewsCount();
		// Rows that fall outside deedsList get no menu and leave the recorded position unchanged.
		if (index < 0 || index >= fragment.deedsList.size()) {
			return;
		}
		fragment.position = index;
		Deeds deed = fragment.deedsList.get(index);
		if (deed.getCollectFlag() == 1) {
			menu.add(2, 0, 0, "取消收藏");
		} else {
			menu.add(1, 0, 0, "收藏");
		}
		// The delete entry appears only when the post's sender is the signed-in account.
		if (deed.getSenderUid() == LXApplication.getInstance().getAccountId()) {
			menu.add(3, 0, 0, "删除");
		}
	}
}
