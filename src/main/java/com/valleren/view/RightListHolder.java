/*
 * Per-row cache of the text, container and check image views, plus the owning RightListAdapter.
 */
package com.valleren.view;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class RightListHolder {
	final RightListAdapter adapter;
	TextView text;
	RelativeLayout container;
	ImageView checkBox;

	RightListHolder(RightListAdapter adapter) {
		this.adapter = adapter;
	}
}
