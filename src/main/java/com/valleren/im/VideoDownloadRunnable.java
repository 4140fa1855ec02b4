/*
 * Background task that makes sure the video save folder exists, then calls downloadVideo with the
 * activity's path and this task's path. An IOException is printed and dropped.
 */
package com.valleren.im;

import java.io.File;
import java.io.IOException;

class VideoDownloadRunnable implements Runnable {

    final IMVideoViewActivity activity;
    final String path;

    VideoDownloadRunnable(IMVideoViewActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void run() {
        try {
            // mkdirs also creates any missing parent folders.
            if (!new File(IMVideoViewActivity.saveDir).exists()) {
                new File(IMVideoViewActivity.saveDir).mkdirs();
            }
            this.activity.downloadVideo(this.activity.path, this.path);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
