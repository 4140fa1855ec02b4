package com.valleren.im;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ant.liao.GifView;
import com.valleren.thirdpartylibs.kenburnsview.KenBurnsView;
import com.valleren.view.CircularImage;
import com.valleren.view.RoundRectImage;

/**
 * Holds the child views of one chat message row so they need not be looked up again on reuse.
 */
class ChatMessageViewHolder {
    final IMCursorAdapter adapter;
    /**
     * Views stay null until the adapter assigns them, so layouts lacking a view leave that field
     * unset.
     */
    ViewGroup rootView;
    CircularImage avatarImage;
    RelativeLayout contentRelative;
    LinearLayout textLayout;
    TextView contentText;
    GifView gifImage;
    FrameLayout mediaFrame;
    ImageView coverImage;
    ImageView playIcon;
    View overlay;
    ImageView videoThumb;
    RoundRectImage thumbnailImage;
    KenBurnsView kenBurnsImage;
    View bubbleView;
    ImageView statusIcon;
    ProgressBar progressBar;
    ProgressBar uploadProgress;
    TextView statusText;
    TextView detailText;
    LinearLayout bottomLayout;
    TextView countText;
    TextView dateText;
    TextView sizeText;
    View separator;
    LinearLayout footerLayout;
    TextView titleText;
    TextView subtitleText;
    View divider;
    View statusView;
    TextView sendTimeText;
    CircularImage rightAvatar;
    LinearLayout rightLayout;
    TextView rightText;
    LinearLayout leftLayout;
    TextView leftText;

    /**
     * Keeps the owning adapter so row callbacks can reach its state.
     */
    ChatMessageViewHolder(IMCursorAdapter adapter) {
        this.adapter = adapter;
    }
}
