/*
 * Maps the three button callbacks onto the upload activity: the first closes it, the third submits
 * the current selection, and the second does nothing.
 */
package com.valleren.photoswall;

import android.view.View;

import com.valleren.view.ThreeButtonListener;

/**
 * 功能：对话框监听器
 */
class CreateUploadPicturesDialogListener implements ThreeButtonListener {
    final CreateUploadPicturesAct activity;

    CreateUploadPicturesDialogListener(CreateUploadPicturesAct activity) {
        this.activity = activity;
    }

    public void onButton1Click(View view) {
        activity.finish();
    }

    public void onButton2Click(View view) {
    }

    public void onButton3Click(View view) {
        activity.submitSelection();
    }
}
