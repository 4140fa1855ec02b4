/*
 * Refreshes a VoiceRecordView's time label. While playing, it shows the recorder's duration
 * divided by 1000 (3500 gives 3'') and reposts itself every 200 ms; otherwise, once a recording is
 * finished, it shows the stored length once and stops.
 */
package com.valleren.lx.servant.common.view;

class VoiceRecordTimerTask implements Runnable {

    final VoiceRecordView recordView;

    VoiceRecordTimerTask(VoiceRecordView recordView) {
        this.recordView = recordView;
    }

    @Override
    public void run() {
        if (recordView.recorder == null || recordView.timeText == null)
            return;
        if (recordView.playing) {
            int length = recordView.recorder.getDuration();
            recordView.timeText.setText(length / 1000 + "''");
            recordView.timeText.postDelayed(this, 200);
        } else if (recordView.recordFinished) {
            recordView.timeText.setText(recordView.recordLength + "''");
        }
    }

}
