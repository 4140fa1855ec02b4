/*
 * Callback with no arguments; the chosen item must be read from elsewhere.
 */
package com.valleren.lx.queen.ui.profile;

/**
 * Told when an item of the exposure filter is chosen.
 */
public interface ActionCallback {
	void onSelected();
}
