/*
 * Holds references to the views of one feed row, so ShoutFeedAdapter can fill a recycled row
 * without searching its view tree again. Every view field is public and mutable and starts as null
 * until the adapter assigns it. The holder carries no logic of its own; it only groups the
 * references for one row.
 */
package com.valleren.lx.help.feed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valleren.view.LXContactLogo;
import com.valleren.view.TimeLineView;

public class FeedViewHolder {
    public TextView actionView1;
    public TextView actionView2;
    public TextView actionView3;
    public TextView actionView4;
    public LinearLayout actionLayout;
    public TextView authorView;
    public LinearLayout bottomLayout;
    public View bottomDivider;
    public ImageView arrowImage;
    public TextView colorView;
    public LinearLayout contentLayout;
    public RelativeLayout contentRoot;
    public TextView countView;
    public TextView dateView;
    public LinearLayout extraLayout;
    public LinearLayout footLayout;
    public TextView hintView1;
    public TextView hintView2;
    public TextView hintView3;
    public LinearLayout infoLayout;
    public TextView likeView;
    public LXContactLogo logoView;
    public ImageView moreImage;
    public TextView nameView;
    public TextView priceView;
    public TextView replyView;
    public TextView shareView;
    public TextView sizeView;
    public TextView statusView;
    public TextView stockView;
    public LinearLayout leftLayout;
    public LinearLayout rightLayout;
    public LinearLayout tagLayout;
    public ImageView thumbImage;
    public TextView timeView;
    public TimeLineView timeLine;
    public TextView titleView;
    public TextView titleView2;
    public View topDivider;
    public ImageView avatarImage;
    public CheckBox selectBox;
    public TextView typeView;
    public View divider;
    public TextView subNameView;

    /**
     * Set once in the constructor and final, so the holder keeps its ShoutFeedAdapter reachable
     * while the holder itself is referenced.
     */
    final ShoutFeedAdapter owner;

    public FeedViewHolder(ShoutFeedAdapter owner) {
        this.owner = owner;
    }
}
