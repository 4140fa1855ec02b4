/*
 * Caches one row's views. bindViews must run on the inflated item before bind, which then fills
 * those views from a LatestQueenMsg whenever it is called.
 */
package com.valleren.lx.queen.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.valleren.lx.queen.model.LatestQueenMsg;
import com.valleren.lx.queen.model.TrendMsg;
import com.valleren.lx.servant.ServantIds;
import com.valleren.lx.servant.common.ServantUtils;
import com.valleren.lx.servant.common.core.TimeFormatter;
import com.valleren.lx.servant.common.view.RoundedImageView;

/**
 * One followed queen's row: her avatar and name, the text of her latest trend, when it changed, and
 * how many new trends and replies are unread.
 */
class LatestQueenMsgHolder {

    final MyQueenListAdapter owner;

    private RoundedImageView avatar;
    private TextView nameText;
    private TextView messageText;
    private TextView timeText;
    private TextView unreadText;

    LatestQueenMsgHolder(MyQueenListAdapter owner) {
        this.owner = owner;
    }

    public void bindViews(View item) {
        avatar = (RoundedImageView) item.findViewById(ServantIds.avatar);
        nameText = (TextView) item.findViewById(ServantIds.nickname);
        messageText = (TextView) item.findViewById(ServantIds.text_message);
        timeText = (TextView) item.findViewById(ServantIds.message_time);
        unreadText = (TextView) item.findViewById(ServantIds.id_unread);
    }

    public void bind(LatestQueenMsg item, int position) {
        ServantUtils.loadAvatar(avatar, item.getUser());
        // A missing user gives an empty name. loadAvatar is handed the user as is, even when it is
        // null.
        nameText.setText(item.getUser() != null ? item.getUser().nickname : "");
        TrendMsg trend = item.getLatestTrendMsg();
        // A missing trend or missing content object gives empty text rather than a
        // NullPointerException.
        messageText.setText(trend != null && trend.getContentObj() != null ? trend.getContentObj().getMsg() : "");
        timeText.setText(TimeFormatter.formatTime(item.getUpdated()));
        // The badge sums new trends and replies. For example, 2 new trends and 3 replies show "5",
        // and a sum of 0 hides the badge.
        long unread = item.getDynamicNewCount() + item.getReplyCount();
        unreadText.setText(String.valueOf(unread));
        // GONE rather than INVISIBLE, so a hidden badge takes no space in the row.
        unreadText.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
    }
}
