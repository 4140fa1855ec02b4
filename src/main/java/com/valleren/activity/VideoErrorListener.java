package com.valleren.activity;

import android.media.MediaPlayer;

/**
 * Shows an alert when video playback fails.
 */
class VideoErrorListener implements MediaPlayer.OnErrorListener
{
    final BaseVideoActivity activity;
    
    VideoErrorListener(BaseVideoActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra)
    {
        activity.showAlert("提示信息", "抱歉！播放视频时遇到错误...", 99);
        // Returning true marks the error as handled, so MediaPlayer does not go on to call its
        // completion listener.
        return true;
    }
}
