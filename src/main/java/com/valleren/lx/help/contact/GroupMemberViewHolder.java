/*
 * Caches the views of one member cell so a recycled cell is bound without new lookups, and keeps a
 * reference to its adapter.
 */
package com.valleren.lx.help.contact;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.valleren.view.CircularImage;

class GroupMemberViewHolder {

    final GroupMemberAdapter adapter;
    CircularImage logoView;
    ImageView borderView;
    FrameLayout logoFrame;
    TextView nameView;
    ImageView deleteView;

    GroupMemberViewHolder(GroupMemberAdapter adapter) {
        this.adapter = adapter;
    }
}
