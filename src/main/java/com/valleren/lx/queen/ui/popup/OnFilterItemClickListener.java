/*
 * Callback with no arguments; receivers read the chosen tab from the popup itself.
 */
package com.valleren.lx.queen.ui.popup;

/**
 * Told when a tab of the gift history filter is chosen.
 */
public interface OnFilterItemClickListener {
	void onFilterItemClick();
}
