/*
 * Callback receiving the clicked row view and its list position.
 */
package com.valleren.view;

import android.view.View;

public abstract interface CityItemSelectListener {
	public abstract void onItemSelected( View view, int position);
}
