/*
 * Per-row cache of the text, container and check image views, plus the owning CityPickAdapter.
 */
package com.valleren.view;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class CityPickHolder {
	final CityPickAdapter adapter;
	TextView text;
	RelativeLayout container;
	ImageView checkBox;

	CityPickHolder(CityPickAdapter adapter) {
		this.adapter = adapter;
	}
}
