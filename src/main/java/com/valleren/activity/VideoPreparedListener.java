package com.valleren.activity;

import android.media.MediaPlayer;
import android.view.View;

/**
 * Hides the loading progress bar once the video is prepared; a missing or already hidden bar is
 * left alone.
 */
class VideoPreparedListener implements MediaPlayer.OnPreparedListener
{
    final BaseVideoActivity activity;
    
    VideoPreparedListener(BaseVideoActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onPrepared(MediaPlayer mediaplayer)
    {
        if (activity.progressBar != null)
        {
            if (activity.progressBar.isShown())
            {
                activity.progressBar.setVisibility(View.GONE);
            }
        }
    }
}
