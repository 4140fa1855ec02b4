/*
 * Callback that receives a selected position as an int.
 */
package com.valleren.view;

public interface OnPositionSelectedListener {
	void onPositionSelected(int position);
}
