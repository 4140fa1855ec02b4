/*
 * Rewinds a MediaPlayer to position 0 when playback completes, so the next start plays the clip
 * from the beginning.
 */
package com.valleren.qrcode;

import android.media.MediaPlayer;

class RewindOnCompletionListener implements MediaPlayer.OnCompletionListener {

  final CaptureActivity captureActivity;
  RewindOnCompletionListener(CaptureActivity activity) {
    this.captureActivity = activity;
  }
  
  public void onCompletion(MediaPlayer player) {
    player.seekTo(0);
  }

}
