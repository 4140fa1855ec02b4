/*
 * Caches the views of one member grid cell so that GroupMemberAdapter can rebind a recycled view
 * without repeating findViewById calls.
 */
package com.valleren.im;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.valleren.view.CircularImage;

class MemberViewHolder {
	final GroupMemberAdapter adapter;
	CircularImage logo;
	ImageView border;
	FrameLayout logoFrame;
	TextView name;
	ImageView deleteButton;

	MemberViewHolder(GroupMemberAdapter memberAdapter) {
		adapter = memberAdapter;
	}
}
