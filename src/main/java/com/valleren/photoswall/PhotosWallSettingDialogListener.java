/*
 * Connects the settings screen's three-button listener to the activity; the second button has no
 * action.
 */
package com.valleren.photoswall;

import android.view.View;

import com.valleren.view.ThreeButtonListener;

/**
 * 功能：按钮监听器，按钮1关闭页面，按钮3保存设置
 */
class PhotosWallSettingDialogListener implements ThreeButtonListener {
    final PhotosWallSettingAct activity;

    PhotosWallSettingDialogListener(PhotosWallSettingAct activity) {
        this.activity = activity;
    }

    public void onButton1Click(View view) {
        activity.finish();
    }

    public void onButton2Click(View view) {
    }

    public void onButton3Click(View view) {
        // Saving is left to the activity; this listener does not close the page itself.
        activity.saveSettings();
    }
}
