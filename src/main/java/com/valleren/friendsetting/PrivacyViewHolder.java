/*
 * Caches one privacy row's title, icon and checkbox views; the holder is kept as the row's tag, so
 * recycled rows skip the view lookups.
 */
package com.valleren.friendsetting;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class PrivacyViewHolder {
	PrivacyViewHolder(PrivacyAdapter owner) {
		this.adapter = owner;
	}
	final PrivacyAdapter adapter;
	TextView title;
	ImageView icon;
	CheckBox checkBox;

}
