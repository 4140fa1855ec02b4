/*
 * Callback that receives the picked item as a string.
 */
package com.valleren.view;

public interface OnItemPickedListener {
	void onItemPicked(String item);
}
