/*
 * Per-row cache of the text, container and check image views, plus the owning RightDetailAdapter.
 */
package com.valleren.view;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class RightDetailHolder {
	final RightDetailAdapter adapter;
	TextView text;
	RelativeLayout container;
	ImageView checkBox;

	RightDetailHolder(RightDetailAdapter adapter) {
		this.adapter = adapter;
	}
}
