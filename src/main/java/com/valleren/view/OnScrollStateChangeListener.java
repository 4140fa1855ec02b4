/*
 * Callback receiving a list view and two ints, shaped like ListScrollListener.
 */
package com.valleren.view;

import android.widget.AbsListView;

public interface OnScrollStateChangeListener {
	abstract void onScroll(AbsListView listView, int i, int j);
}
