/*
 * Callback interface receiving a list view and two int values.
 */
package com.valleren.view;

import android.widget.AbsListView;

public interface ListScrollListener {
	abstract void onScroll(AbsListView listView, int i, int j);
}
