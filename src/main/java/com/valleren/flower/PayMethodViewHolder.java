/*
 * Holds the icon, label and checkbox of one payment row so a recycled row is rebound without new
 * lookups.
 */
package com.valleren.flower;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class PayMethodViewHolder {

	PayMethodViewHolder(PayPageAct activity) {
		this.activity = activity;
	}

	ImageView icon;
	TextView goldNumText;
	CheckBox checkBox;
	final PayPageAct activity;
}
