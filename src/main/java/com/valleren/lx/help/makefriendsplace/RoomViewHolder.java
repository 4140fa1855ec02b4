/*
 * Per-row cache of a room list item's views, created when RoomListAdapter inflates a row and
 * reused through the view's tag, so the view lookups run once per row.
 */
package com.valleren.lx.help.makefriendsplace;

import android.view.View;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

class RoomViewHolder {
    final RoomListAdapter adapter;
	RelativeLayout parentLayout;// 背景
	TextView nameText, countText;// 聊天室名称，聊天人数
	RatingBar ratingBar;// 评分条
	TextView distanceText;// 距离
	View flagParent;

    RoomViewHolder(RoomListAdapter adapter) {
        this.adapter = adapter;
    }
}
