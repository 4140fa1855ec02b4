/*
 * Adapts ItemSelectListener to the abstract onClick, handing the selected index through unchanged.
 */
package com.valleren.lx.happyplot;

import com.valleren.view.ItemSelectListener;

/**
 * Told the position of the item picked in a menu dialog.
 */
abstract class OnItemClickListener implements ItemSelectListener {
	public abstract void onClick(int position);

	@Override
	public void onItemSelected(int index) {
		onClick(index);
	}
}
