/*
 * Per-cell view cache for EmojiGridAdapter: image is filled in modes 0 and 3, gif in other modes,
 * and parent always.
 */
package com.valleren.model;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ant.liao.GifView;

class SmileyViewHolder {
	ImageView image;
	GifView gif;
	RelativeLayout parent;
	final EmojiGridAdapter adapter;

	SmileyViewHolder(EmojiGridAdapter adapter) {
		this.adapter = adapter;
	}
}
