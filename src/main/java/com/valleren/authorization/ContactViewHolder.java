/*
 * Holds the views of one contact row so they are looked up once and reused. Only owner is set
 * here; the view fields are package-private and filled from outside.
 */
package com.valleren.authorization;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valleren.view.LXContactLogo;

/**
 * 元素样式容器，方便加载
 * 
 * 
 */
class ContactViewHolder {
	LXContactLogo logoView;
	TextView nameView;
	ImageView avatarView;
	TextView statusView;
	Button actionButton;
	TextView subtitleView;
	final AuthorizationContactSetAdapter owner;

	ContactViewHolder(AuthorizationContactSetAdapter owner) {
		this.owner = owner;
	}
}
