/*
 * Groups the views of one comment row with the CommentAdapter it belongs to, so the row's widgets
 * can be kept and filled through one object.
 */
package com.valleren.feed;

import android.widget.ImageView;
import android.widget.TextView;

import com.valleren.view.LXContactLogo;

public class CommentViewHolder {
	public LXContactLogo avatarView;
	public ImageView moreView;
	public TextView replyView;
	public TextView nameView;
	public TextView contentView;
	public TextView timeView;
	public TextView countView;
	final CommentAdapter adapter;
	public CommentViewHolder(CommentAdapter adapter){
		this.adapter = adapter;
	}
}
