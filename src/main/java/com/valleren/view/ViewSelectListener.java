package com.valleren.view;

import android.view.View;

/**
 * Callback taking the view that became selected.
 */
public interface ViewSelectListener {
	public void onViewSelected(View view);
}
