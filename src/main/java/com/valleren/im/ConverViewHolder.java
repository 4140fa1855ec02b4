/*
 * Plain holder for the views of one conversation list row plus a back-reference to its adapter;
 * the load callbacks write contact or group details into these fields.
 */
package com.valleren.im;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valleren.view.CircularImage;

class ConverViewHolder {
	public CircularImage logoView;
	public TextView nameView;
	public TextView contentView;
	public View dividerLine;
	public TextView dateView;
	public TextView unreadCountView;
	public ImageView ringIcon;
	public View coverView;
	public MultiLogoView groupLogo;
	final ConverListAdapter adapter;

	ConverViewHolder(ConverListAdapter adapter) {
		this.adapter = adapter;
	}
}
