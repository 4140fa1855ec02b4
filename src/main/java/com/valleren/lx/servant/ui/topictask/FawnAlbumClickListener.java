/*
 * Click handler for the album entry of the fawn post pick dialog. It passes its stored activity,
 * biz code and show flag to MediaPicker.pickFromAlbum. It then reads the fragment's pickDialog at
 * click time, so a dialog created after construction is still the one closed.
 */
package com.valleren.lx.servant.ui.topictask;

import android.app.Activity;
import android.view.View;

import com.valleren.feed.MediaPicker;

/**
 * Opens the album with the given biz code and flag, then closes the pick dialog if it is still
 * showing.
 */
class FawnAlbumClickListener implements View.OnClickListener {

    final TopicFawnPostFragment fragment;
    final Activity context;
    final int bizCode;
    final int showFlag;

    FawnAlbumClickListener(TopicFawnPostFragment fragment, Activity context, int bizCode,
                           int showFlag) {
        this.fragment = fragment;
        this.context = context;
        this.bizCode = bizCode;
        this.showFlag = showFlag;
    }

    @Override
    public void onClick(View v) {
        MediaPicker.pickFromAlbum(context, bizCode, showFlag);
        // The null check covers a click that arrives before any dialog was assigned.
        if (fragment.pickDialog != null && fragment.pickDialog.isShowing()) {
            fragment.pickDialog.dismiss();
        }
    }
}
