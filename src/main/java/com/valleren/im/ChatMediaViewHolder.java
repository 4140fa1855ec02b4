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

/**
 * Holds the child views of one media chat row; ContactViewBinder writes avatarImage and nameText.
 */
class ChatMediaViewHolder {
    final IMCursorAdapter adapter;
    /**
     * Fields are assigned by the adapter when the row is inflated; unassigned ones remain null.
     */
    ViewGroup rootView;
    View bubbleView;
    CircularImage avatarImage;
    TextView nameText;
    ImageView emoticonImage;
    GifView gifImage;
    FrameLayout innerFrame;
    KenBurnsView kenBurnsImage;
    View highlight;
    View clickArea;
    ImageView thumbImage;
    ProgressBar loadingBar;
    View overlayView;
    ImageView preview;
    RelativeLayout cardLayout;
    ImageView voiceIcon;
    TextView lengthText;
    ImageView leftImage;
    TextView sizeText;
    TextView contentText;
    View footerView;
    LinearLayout bottomLayout;
    TextView dateText;
    TextView retryText;
    TextView readText;
    TextView sendText;
    CircularImage rightAvatar;
    LinearLayout rightLayout;
    TextView statusText;
    View dividerView;
    TextView timeText;
    TextView tipText;
    View indicator;
    LinearLayout mainLayout;
    LinearLayout leftLayout;

    /**
     * Keeps the owning adapter for callbacks that need its settings.
     */
    ChatMediaViewHolder(IMCursorAdapter adapter) {
        this.adapter = adapter;
    }
}
