package com.valleren.feed;

import android.widget.TextView;

/**
 * Holds the name and time text views of one VisitorDetailAdapter row, together with the adapter
 * that built it.
 */
class VisitorDetailHolder {
	final VisitorDetailAdapter adapter;
	TextView nameView;
	TextView timeView;
	
		VisitorDetailHolder(VisitorDetailAdapter visitordetailadapter)
		{
			super();
			this.adapter = visitordetailadapter;
		}
}
