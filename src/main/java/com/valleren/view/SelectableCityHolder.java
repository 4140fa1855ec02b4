/*
 * Row cache for SelectableCityAdapter holding the text, container and check image views, looked up
 * once per inflated row.
 */
package com.valleren.view;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class SelectableCityHolder {
	final SelectableCityAdapter adapter;
	TextView text;
	RelativeLayout container;
	ImageView checkBox;

	SelectableCityHolder(SelectableCityAdapter adapter) {
		this.adapter = adapter;
	}
}
