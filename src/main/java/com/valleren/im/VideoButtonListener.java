/*
 * Dialog callback on the video screen. The first button clears the downloading flag when the
 * progress frame is still visible, then finishes the activity; the other buttons do nothing.
 */
package com.valleren.im;

import android.view.View;

import com.valleren.view.ThreeButtonListener;

class VideoButtonListener implements ThreeButtonListener {

    final IMVideoViewActivity activity;

    VideoButtonListener(IMVideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButton1Click(View v) {
        // 判断是否在正在下载中点击了返回
        if (this.activity.progressFrame.getVisibility() == View.VISIBLE) {
            // The flag is cleared before finish, so it is already false by the time the activity
            // closes.
            this.activity.downloading = false;
        }
        this.activity.finish();
    }

    @Override
    public void onButton2Click(View v) {/* Ignore */}

    @Override
    public void onButton3Click(View v) {/* Ignore */}
}
