/*
 * Builds the long-press menu of the greeted list and stores the pressed person in selectedPerson,
 * where the handler of menu item 1 can read it.
 */
package com.valleren.lx.help.nearby;

import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;

/**
 * A long press on a greeted person keeps that person and offers item 1, cancelling the greeting.
 */
class ContextMenuListener implements View.OnCreateContextMenuListener {
	final NearByMeInvited owner;

	ContextMenuListener(NearByMeInvited owner) {
		this.owner = owner;
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		// The adapter position includes header rows, so they are subtracted: position 3 with one
		// header is person 2. A press on a header gives a negative index, which returns with no
		// menu item added.
		int index = ((AdapterView.AdapterContextMenuInfo) menuInfo).position
				- owner.listView.getHeaderViewsCount();
		if (index < 0 || index >= owner.personList.size()) {
			return;
		}
		owner.selectedPerson = owner.personList.get(index);
		menu.add(0, 1, 0, "取消招呼");
	}
}
