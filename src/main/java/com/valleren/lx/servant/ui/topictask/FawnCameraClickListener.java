/*
 * Click handler for the camera entry of the fawn post pick dialog: it launches the camera through
 * MediaPicker with the stored activity, then closes the fragment's pickDialog when it is set and
 * showing.
 */
package com.valleren.lx.servant.ui.topictask;

import android.app.Activity;
import android.view.View;

import com.valleren.feed.MediaPicker;

/**
 * Starts the camera and closes the pick dialog if it is showing.
 */
class FawnCameraClickListener implements View.OnClickListener {
    /**
     * The fragment is kept instead of the dialog, so each click uses whatever pickDialog holds at
     * that moment.
     */
    final TopicFawnPostFragment fragment;
    final Activity activity;

    FawnCameraClickListener(TopicFawnPostFragment fragment, Activity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MediaPicker.startCamera(this.activity);
        // The dialog is closed after the camera has been started.
        if ((fragment.pickDialog != null) && (fragment.pickDialog.isShowing()))
            fragment.pickDialog.dismiss();
    }
}
