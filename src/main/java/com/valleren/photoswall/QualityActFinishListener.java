/*
 * Listener for the quality selection screen's buttons in which only the first acts, closing the
 * page; the second and third are empty.
 */
package com.valleren.photoswall;

import android.view.View;

import com.valleren.view.ThreeButtonListener;

/**
 * 功能：按钮1关闭页面
 */
class QualityActFinishListener implements ThreeButtonListener {
    final PhotosWallSelectQualityForUploadingAct activity;

    QualityActFinishListener(PhotosWallSelectQualityForUploadingAct activity) {
        this.activity = activity;
    }

    public void onButton1Click(View view) {
        activity.finish();
    }

    public void onButton2Click(View view) {
    }

    public void onButton3Click(View view) {
    }
}
