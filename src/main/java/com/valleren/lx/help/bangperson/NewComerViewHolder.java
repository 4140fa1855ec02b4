/*
 * Holds a grid cell's four child views so NewComerAdapter.getView finds them once per inflated
 * cell and reuses them through the view's tag.
 */
package com.valleren.lx.help.bangperson;

import android.widget.ImageView;
import android.widget.TextView;

class NewComerViewHolder {
	final NewComerAct activity;
	ImageView avatar;
	TextView nameView;
	TextView ageView;
	ImageView genderIcon;

	NewComerViewHolder(NewComerAct activity) {
		this.activity = activity;
	}

}
