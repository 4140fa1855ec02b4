/*
 * Receives the index of the item picked in a bottom menu.
 */
package com.valleren.view;

public interface ItemSelectListener {
	public void onItemSelected(int index);
}
