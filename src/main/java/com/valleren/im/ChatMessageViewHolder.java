/*
 * Caches the child views of one outgoing or message chat row for reuse across binds. Compared with
 * the media holder it adds a status icon, a second progress bar, and a voice-text layout and
 * label.
 */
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
import com.flaviofaria.kenburnsview.KenBurnsView;
import com.valleren.view.CircularImage;
import com.valleren.view.RoundRectImage;

class ChatMessageViewHolder {
    /**
     * The constructor sets only this adapter reference. All view fields below stay null until
     * assigned from outside, so each field must be set before any bind reads it.
     */
    final IMCursorAdapter adapter;
    ViewGroup root;
    CircularImage logo;
    RelativeLayout timeFrame;
    LinearLayout chatFrame;
    TextView textContent;
    GifView gif;
    FrameLayout picFrame;
    ImageView status;
    ImageView voicePlay;
    View normalBoard;
    ImageView videoPlay;
    RoundRectImage pic;
    KenBurnsView bigLogo;
    View cardFrame;
    ImageView checkBox;
    ProgressBar voiceProgress;
    ProgressBar darProgress;
    TextView cardContactName;
    TextView cardAccountId;
    LinearLayout shareFrame;
    TextView cardTitle;
    TextView time;
    TextView cardGenderAge;
    View bigLogoLayout;
    LinearLayout giftFrame;
    TextView cardLocation;
    TextView cardXingzuo;
    View voiceParent;
    View editCover;
    TextView cardFrom;
    CircularImage cardLogo;
    LinearLayout voiceFrame;
    TextView voiceContent;
    LinearLayout voiceTextLayout;
    TextView voiceText;

    ChatMessageViewHolder(IMCursorAdapter adapter) {
        this.adapter = adapter;
    }
}
