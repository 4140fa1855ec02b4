/*
 * Resets the voice record view on click: both record flags are cleared, playback is stopped and
 * the ready state is shown, so the touch listener accepts a new recording.
 */
package com.valleren.lx.servant.common.view;

import android.view.View;

class VoiceRecordClickListener implements View.OnClickListener {

    final VoiceRecordView recordView;

    VoiceRecordClickListener(VoiceRecordView recordView) {
        this.recordView = recordView;
    }

    @Override
    public void onClick(View v) {
        recordView.recordFinished = false;
        recordView.recordStarted = false;
        recordView.stopPlayer();
        recordView.showReadyState();
    }

}
