/*
 * Callback that receives the new index through onIndexChanged.
 */
package com.valleren.view;

public interface OnIndexChangedListener {
	void onIndexChanged(int index);
}
