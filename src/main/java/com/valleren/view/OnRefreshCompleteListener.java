package com.valleren.view;

public interface OnRefreshCompleteListener {
	/**
	 * Receives a flag and an int when the state changes.
	 */
	abstract void onStateChanged(boolean flag, int i);
}
