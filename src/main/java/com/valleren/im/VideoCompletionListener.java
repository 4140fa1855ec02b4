/*
 * Shows the activity's media controller when playback completes.
 */
package com.valleren.im;

import android.media.MediaPlayer;

class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    final IMVideoViewActivity activity;

    VideoCompletionListener(IMVideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        this.activity.mediaController.show();
    }
}
