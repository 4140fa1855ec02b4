/*
 * Maps a row tap to its item, reports it to the owner's listener, and closes the dialog even when
 * no listener is set.
 */
package com.valleren.view;

import android.view.View;
import android.widget.AdapterView;

class ListDialogItemClickListener implements AdapterView.OnItemClickListener {
	final ListDialog owner;
	final PushListView listView;
	final String[] items;

	ListDialogItemClickListener(ListDialog owner, PushListView listView, String[] items) {
		this.owner = owner;
		this.listView = listView;
		this.items = items;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions count header views: with one header, position 1 is items[0]; header taps give
		// a negative index and are ignored.
		int pos = (position - listView.getHeaderViewsCount());
		if(pos >= 0){
			if (owner.itemSelectListener != null) {
				String item = items[pos];
				owner.itemSelectListener.onItemSelected(item);
			}
			if (owner.dialog != null && owner.dialog.isShowing()) {
				owner.dialog.dismiss();
			}
		}
	}
}
