/*
 * Holds the views of one gift record row, filled by GiftRecordAdapter.getView on each bind, with a
 * link back to the adapter that built it.
 */
package com.valleren.flower;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valleren.view.LXContactLogo;

class GiftRecordHolder {

	final GiftRecordAdapter adapter;
	LXContactLogo logo;
	TextView nameView;
	TextView ageView;
	TextView roseNumView;
	ImageView giftImage;
	ImageView sortIcon;
	ImageView triangleIcon;
	RelativeLayout infoLayout;
	TextView sendTextView;
	TextView sendNumView; 
	
	GiftRecordHolder(GiftRecordAdapter adapter) {
		super();
		this.adapter = adapter;
	}

}
