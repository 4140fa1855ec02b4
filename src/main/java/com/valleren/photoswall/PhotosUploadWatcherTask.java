/*
 * Updates the top-bar badge that shows how many upload tasks are queued. On its first run it
 * inflates the watcher layout into top-bar slot 3, centres it, and caches the layout and its
 * number view on the activity. Later runs reuse those fields, so a run with firstLoad true must
 * come first or they are still null.
 */
package com.valleren.photoswall;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valleren.lx.res.Layout;
import com.valleren.lx.res.ViewIds;

/**
 * 功能：上传进度提示小部件
 */
class PhotosUploadWatcherTask implements Runnable {
    final PhotosActivity activity;

    PhotosUploadWatcherTask(PhotosActivity activity) {
        this.activity = activity;
    }

    public void run() {
        int i = UploadTaskQueue.getInstance().getTaskCount();
        if (activity.firstLoad) {
            // The flag is cleared before inflating, so the layout is added to the slot only once.
            activity.firstLoad = false;
            RelativeLayout relativelayout = activity.topBar.getItemLayout(3);
            activity.uploadWatcherLayout = (RelativeLayout) LayoutInflater.from(activity).inflate(
                    Layout.layout_photoswall_uploading_mission_watcher, null);
            relativelayout.addView(activity.uploadWatcherLayout);
            android.widget.RelativeLayout.LayoutParams layoutparams = (android.widget.RelativeLayout.LayoutParams) activity.uploadWatcherLayout
                    .getLayoutParams();
            // Centres the watcher inside the top-bar slot.
            layoutparams.addRule(RelativeLayout.CENTER_IN_PARENT);
            activity.uploadWatcherLayout.setLayoutParams(layoutparams);
            //初始化上传进度提示
            activity.uploadWatcherNumberView = (TextView) activity.uploadWatcherLayout.findViewById(ViewIds.photoswall_uploading_watcher_number);
        }
        // A count of zero hides the badge; any other count, for example 4, shows it with the text
        // "4".
        if (i == 0)
            activity.uploadWatcherLayout.setVisibility(View.GONE);
        else
            activity.uploadWatcherLayout.setVisibility(View.VISIBLE);
        activity.uploadWatcherNumberView.setText((new StringBuilder()).append(i).toString());
    }
}
