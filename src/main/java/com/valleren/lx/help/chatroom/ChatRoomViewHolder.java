/*
 * Groups references to the views of one chat-room list row, plus the ChatRoomListAdapter that owns
 * it. The constructor sets only owner, so every view field stays null until other code assigns it.
 */
package com.valleren.lx.help.chatroom;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valleren.im.MultiLogoView;
import com.valleren.view.TwoLinesLogoView;

/** ViewHolder for chat-room list item layout. */
class ChatRoomViewHolder {

    LinearLayout container;
    TwoLinesLogoView twoLineLogo;
    TextView nameText;
    TextView tagText;
    ImageView badgeIcon;
    TextView distanceText;
    TextView countText;
    TextView timeText;
    TextView subText;
    View divider;
    ImageView arrowIcon;
    MultiLogoView logoView;
    View spacer;

    View footer;
    ImageView statusIcon;
    View row;
    ImageView avatar;

    final ChatRoomListAdapter owner;

    ChatRoomViewHolder(ChatRoomListAdapter owner) {
        this.owner = owner;
    }
}
