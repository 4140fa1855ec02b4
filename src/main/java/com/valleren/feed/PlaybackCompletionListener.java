/*
 * When playback finishes, resets the voice play icon and the static voicePlaying flag, then tells
 * voiceListener if one is set. Nothing happens if the flag is already false.
 */
package com.valleren.feed;

import android.media.MediaPlayer;

import com.valleren.lx.help.R;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {

    final CreatNewView creatView;

    PlaybackCompletionListener(CreatNewView view) {
        creatView = view;
    }

    public void onCompletion(MediaPlayer mp) {
        if (CreatNewView.voicePlaying) {
            creatView.voicePlayView.setImageResource(R.drawable.feed_voice_new_play);
            CreatNewView.voicePlaying = false;
            if (creatView.voiceListener != null) {
                creatView.voiceListener.onPlayCompleted();
            }
        }
    }
}
