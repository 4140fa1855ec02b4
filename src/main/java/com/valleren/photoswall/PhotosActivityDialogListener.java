/*
 * Handles the photo screen's three buttons. The first leaves select mode, if it is on, before
 * asking the activity to go back. The third acts only on the current user's album: it either
 * leaves select mode and sends code 1 to reset the move and delete labels, or opens the album
 * menu.
 */
package com.valleren.photoswall;

import android.view.View;

import com.valleren.view.ThreeButtonListener;

/**
 * 功能：对话框监听器
 */
class PhotosActivityDialogListener implements ThreeButtonListener {
    final PhotosActivity activity;

    PhotosActivityDialogListener(PhotosActivity activity) {
        this.activity = activity;
    }

    public void onButton1Click(View view) {
        if (activity.selectMode)
            activity.setSelectMode(false, false);
        activity.onBackRequested();
    }

    public void onButton2Click(View view) {
    }

    public void onButton3Click(View view) {
        if (PhotosWallApi.isCurrentUserAlbum())
            if (activity.selectMode) {
                activity.setSelectMode(false, false);
                activity.handler.sendEmptyMessage(1);
            } else {
                activity.albumMenuDialog.show();
            }
    }
}
