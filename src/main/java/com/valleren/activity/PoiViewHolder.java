/*
 * Caches one place row's title, address and check box views so PoiAdapter skips repeated
 * findViewById lookups.
 */
package com.valleren.activity;

import android.widget.CheckBox;
import android.widget.TextView;

class PoiViewHolder {
		TextView titleView;
		TextView addressView;
		CheckBox checkBox;
		final SelectPosition owner;

		PoiViewHolder(SelectPosition owner) {
			this.owner = owner;
		}
	}
