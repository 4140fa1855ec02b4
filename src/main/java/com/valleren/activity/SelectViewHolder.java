/*
 * Holds the icon, title and root views of one AbsSelectActivity row so they are looked up once.
 */
package com.valleren.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class SelectViewHolder {
		ImageView icon;
		TextView title;
		View root;
		final AbsSelectActivity owner;

		SelectViewHolder(AbsSelectActivity owner) {
			this.owner = owner;
		}
	}
