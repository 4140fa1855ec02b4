/*
 * Holds the views of one row built by a VisitorAdapter, together with a reference to that adapter.
 */
package com.valleren.feed;

import android.widget.ImageView;
import android.widget.TextView;

import com.valleren.view.LXContactLogo;

class FeedItemHolder {
	LXContactLogo avatar;
	ImageView iconView;
	ImageView thumbView;
	TextView tagView;
	TextView contentView;
	TextView nameView;
	TextView timeView;
	final VisitorAdapter adapter;
	
	FeedItemHolder(VisitorAdapter visitoradapter) {
		super();
		this.adapter = visitoradapter;
	}
}
