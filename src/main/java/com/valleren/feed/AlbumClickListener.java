/*
 * Click handler for the album button of the picker dialog: it starts album picking with its stored
 * count and mode, then closes the shared dialog if it is still showing.
 */
package com.valleren.feed;

import android.app.Activity;
import android.view.View;

final class AlbumClickListener implements View.OnClickListener {
    final Activity activity;
    final int maxCount;
    final int mode;

    AlbumClickListener(Activity activity, int maxCount, int mode) {
        this.activity = activity;
        this.maxCount = maxCount;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        MediaPicker.pickFromAlbum(this.activity, this.maxCount, this.mode);
        if (MediaPicker.dialog != null && MediaPicker.dialog.isShowing()) {
            MediaPicker.dialog.dismiss();
        }
    }
}
