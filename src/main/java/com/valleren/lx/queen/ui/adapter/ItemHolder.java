/*
 * Holds the avatar, three text views and a badge image of one list row, together with the
 * GiftAdapter it belongs to.
 */
package com.valleren.lx.queen.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.valleren.lx.servant.common.view.RoundedImageView;

class ItemHolder {
	public RoundedImageView avatar;
	public TextView nickname;
	public TextView title;
	public TextView score;
	
	public ImageView badge;
	
	final GiftAdapter owner;
	
	ItemHolder(final GiftAdapter owner) {
	    this.owner = owner;
	}
}
