/*
 * Holds a daily task row's views so that recycled rows skip the lookups.
 */
package com.valleren.lx.servant.ui.daily;

import android.view.View;
import android.widget.TextView;

class DailyTaskViewHolder {
	View item;
	TextView name;
	TextView progress;
	TextView pickedUp;
	TextView pickUp;
}
