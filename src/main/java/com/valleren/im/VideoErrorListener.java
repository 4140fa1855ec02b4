/*
 * Shows a toast for three MediaPlayer error codes: unknown error, media server died, and not valid
 * for progressive playback. Any other code produces no toast.
 */
package com.valleren.im;

import android.media.MediaPlayer;
import android.widget.Toast;

class VideoErrorListener implements MediaPlayer.OnErrorListener {

    final IMVideoViewActivity activity;

    VideoErrorListener(IMVideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (what == MediaPlayer.MEDIA_ERROR_UNKNOWN) {
            // 未知错误
            Toast.makeText(this.activity.context, "播放中发生错误", Toast.LENGTH_SHORT).show();
        } else if (what == MediaPlayer.MEDIA_ERROR_SERVER_DIED) {
            // 媒体服务关闭
            Toast.makeText(this.activity.context, "播放器服务关闭", Toast.LENGTH_SHORT).show();
        } else if (what == MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK) {
            // 不适用于渐进式播放
            Toast.makeText(this.activity.context, "不适用于渐进式播放", Toast.LENGTH_SHORT).show();
        }
        // Returning false means the player treats the error as unhandled and calls its completion
        // listener, which here shows the media controller.
        return false;
    }
}
