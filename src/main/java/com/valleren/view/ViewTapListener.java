package com.valleren.view;

import android.view.View;

/**
 * Callback taking the view that was tapped.
 */
public interface ViewTapListener {
	public void onViewTapped(View view);
}
