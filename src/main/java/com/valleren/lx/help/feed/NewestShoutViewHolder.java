/*
 * Holds the row views NewestShoutAdapter looks up once per inflated row and stores as the row's
 * tag, so recycled rows are rebound without findViewById.
 */
package com.valleren.lx.help.feed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class NewestShoutViewHolder {
	final NewestShoutAdapter adapter;
	RelativeLayout parentLayout;
	TextView appNameView, contentView, nameView, genderAgeView, timeView, dayView;
	ImageView logoView, showLevelView, divideView;	
	View topDividerView;
	
	public NewestShoutViewHolder(NewestShoutAdapter adapter){
		this.adapter = adapter;
	}
}
