package com.valleren.lx.help.feed;

import android.content.Context;
import android.view.View;

import com.valleren.util.CommonHelper;

/**
 * names and urls are comma-separated lists, split into parallel arrays for the preview; both must
 * be non-null.
 */
final class LinkClickListener implements View.OnClickListener {
    final Context context;
    final String names;
    final String urls;
    final int mode;

    LinkClickListener(Context context, String names, String urls, int mode) {
        this.context = context;
        this.names = names;
        this.urls = urls;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        CommonHelper.startImagePagerPreview(context, names.split(","), urls.split(","), mode);
    }
}
