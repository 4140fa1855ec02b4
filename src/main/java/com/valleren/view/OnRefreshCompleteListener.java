/*
 * Callback interface; onRefreshComplete receives a boolean and an int.
 */
package com.valleren.view;

public interface OnRefreshCompleteListener {
	abstract void onRefreshComplete(boolean flag, int i);
}
