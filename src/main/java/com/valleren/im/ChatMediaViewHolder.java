/*
 * Caches the child views of one media chat row, so a bind can reuse them without looking each view
 * up again. It has no behaviour of its own: it only holds references that other code reads and
 * writes.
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

/**
 * Holds the child views of one media chat row; ContactViewBinder writes logo and name.
 */
class ChatMediaViewHolder {
    /**
     * The constructor sets only the owning adapter. Every view field stays null until code outside
     * this class assigns it, so a reader must not assume a field is filled.
     */
    final IMCursorAdapter adapter;
    ViewGroup root;
    View normalBoard;
    CircularImage logo;
    TextView name;
    ImageView pic;
    GifView gif;
    FrameLayout picFrame;
    KenBurnsView bigLogo;
    View chatFrame;
    View cardFrame;
    ImageView voicePlay;
    ProgressBar voiceProgress;
    View bigLogoLayout;
    ImageView videoPlay;
    RelativeLayout timeFrame;
    ImageView redPoint;
    TextView textContent;
    ImageView checkBox;
    TextView time;
    TextView cardContactName;
    View voiceParent;
    LinearLayout giftFrame;
    TextView cardAccountId;
    TextView cardTitle;
    TextView cardGenderAge;
    TextView cardLocation;
    CircularImage cardLogo;
    LinearLayout shareFrame;
    TextView cardXingzuo;
    View logoFrame;
    TextView cardFrom;
    TextView voiceContent;
    View editCover;
    LinearLayout shareFrameNormal;
    LinearLayout voiceFrame;

    ChatMediaViewHolder(IMCursorAdapter adapter) {
        this.adapter = adapter;
    }
}
