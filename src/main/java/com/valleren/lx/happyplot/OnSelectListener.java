package com.valleren.lx.happyplot;

/**
 * Told the choice made in a PlotSelectPopup: the index picked in its first list and the one in its
 * second (the popup with one list gives that list's index twice).
 */
interface OnSelectListener {
	void onSelected(int first, int second);
}
