package com.valleren.view;

import android.view.View;

/**
 * Callback taking the view on which an action happened.
 */
public interface ViewActionListener {
	public void onViewAction(View view);
}
