/*
 * Applies download progress for the video screen on the handler's thread. Code 0 shows a network
 * error toast and finishes the activity. Code 1 updates the progress bar and the percent label.
 * Code 2 hides the loading views and opens the video.
 */
package com.valleren.im;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

class VideoViewHandler extends Handler {

    final IMVideoViewActivity activity;

    VideoViewHandler(IMVideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                Toast.makeText(this.activity, "网络异常", Toast.LENGTH_SHORT).show();
                activity.finish();
                break;
            case 1:
                // Integer percent, for example 512 of 2048 bytes gives 25; computed in long,
                // and 0 while totalBytes is not yet known.
                int per = this.activity.totalBytes > 0
                        ? (int) ((long) this.activity.downloadedBytes * 100 / this.activity.totalBytes) : 0;
                // The bar and the label show the same whole-number percent.
                this.activity.progressBar.setProgress(per);
                this.activity.resultView.setText(per + "%");
                break;
            case 2:
                this.activity.loadingIcon.setVisibility(View.GONE);
                this.activity.progressFrame.setVisibility(View.GONE);
                // The loading icon and progress frame are hidden first, so they are gone once
                // playback starts.
                this.activity.openVideo();
                break;
            default:
                break;
        }
        // Reached after every case, including codes the switch does not handle.
        super.handleMessage(msg);
    }
}
