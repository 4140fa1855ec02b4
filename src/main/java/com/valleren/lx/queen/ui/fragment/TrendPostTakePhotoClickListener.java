/*
 * Launches the camera through MediaPicker from the given activity. The photo dialog is dismissed
 * only if it exists and is showing, so a click after the dialog has closed still starts the
 * camera.
 */
package com.valleren.lx.queen.ui.fragment;

import android.app.Activity;
import android.view.View;

import com.valleren.feed.MediaPicker;

/**
 * Starts the camera picker, then closes the photo dialog if it is open.
 */
class TrendPostTakePhotoClickListener implements View.OnClickListener {

    final TrendPostFragment fragment;
    final Activity activity;

    TrendPostTakePhotoClickListener(TrendPostFragment fragment, Activity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MediaPicker.startCamera(activity);
        if (fragment.photoDialog != null && fragment.photoDialog.isShowing()) {
            fragment.photoDialog.dismiss();
        }
    }
}
