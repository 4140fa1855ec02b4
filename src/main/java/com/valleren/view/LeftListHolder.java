/*
 * Per-row cache of the text, container and check image views, plus the owning LeftListAdapter.
 */
package com.valleren.view;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class LeftListHolder {
	final LeftListAdapter adapter;
	TextView text;
	RelativeLayout container;
	ImageView checkBox;

	LeftListHolder(LeftListAdapter adapter) {
		this.adapter = adapter;
	}
}
