package com.valleren.activity;

import android.media.MediaPlayer;

/**
 * Reports the end of a playback to the recorder's listener.
 */
class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener
{
    final AudioRecorder recorder;
    
    PlaybackCompletionListener(AudioRecorder recorder)
    {
        this.recorder = recorder;
    }
    
    @Override
    public void onCompletion(MediaPlayer mp)
    {
        // Because of the check on the static playing flag, a playback already stopped and reported
        // elsewhere is not reported a second time.
        if (AudioRecorder.playing)
        {
            AudioRecorder.playing = false;
            if (recorder.listener != null)
            {
                recorder.listener.onPlayCompleted();
            }
        }
    }
}
