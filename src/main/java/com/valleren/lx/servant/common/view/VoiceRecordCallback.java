/*
 * Applies recorder events to the VoiceRecordView it was built with. Recording events set the
 * view's recordStarted and recordFinished flags and move it between its ready, release and play
 * states. Playback events set its playing flag and switch it between the recording and play
 * states. The seconds label is written while recording and once more when the recording finishes.
 */
package com.valleren.lx.servant.common.view;

import com.valleren.lx.servant.common.core.LogUtil;
import com.valleren.lx.servant.common.core.RecordCallback;

class VoiceRecordCallback implements RecordCallback {

    final VoiceRecordView recordView;

    VoiceRecordCallback(VoiceRecordView recordView) {
        this.recordView = recordView;
    }

    @Override
    public void onStopRequested() {
        LogUtil.info("mInfo", "onPreRecord");
        recordView.showReadyState();
    }

    @Override
    public void onProgress(int length) {
        // Only positive lengths are shown, as seconds followed by two apostrophes, so 7 gives 7''.
        // Updates after the recording has finished are ignored.
        if (length > 0) {
            if (!recordView.recordFinished)
                recordView.timeText.setText(length + "''");
        }
    }

    @Override
    public void onRecordFinished(int length, String path) {
        LogUtil.info("mInfo", "录音完成，存在路径" + path + "长度" + length + "秒");
        // Length and path are kept on the view for the timer task and later use. recordFinished
        // makes the touch listener ignore new presses until the view is reset.
        recordView.recordLength = length;
        recordView.recordStarted = false;
        recordView.recordFinished = true;
        recordView.timeText.setText(recordView.recordLength + "''");
        recordView.recordPath = path;
        recordView.showPlayState();
    }

    @Override
    public void onRecordStarted() {
        recordView.showReleaseState();
        recordView.recordStarted = true;
        recordView.recordFinished = false;
    }

    @Override
    public void onTooShort() {
        LogUtil.info("mInfo", "onStopRecord");
        // A too-short recording clears both flags but leaves the shown state unchanged.
        recordView.recordStarted = false;
        recordView.recordFinished = false;
    }

    @Override
    public void onPlaybackStopped() {
        LogUtil.info("mInfo", "onStopPlay");
        recordView.setPlaying(false);
        recordView.showPlayState();
    }

    @Override
    public void onPlaybackStarted() {
        LogUtil.info("mInfo", "onPlayRecord");
        recordView.setPlaying(true);
        recordView.showRecordingState();
    }

    @Override
    public void onPlaybackCompleted() {
        recordView.setPlaying(false);
        recordView.showPlayState();
    }

    @Override
    public void onError() {
        recordView.recordStarted = false;
        recordView.showReadyState();
    }

    @Override
    public void onDiscarded() {
        recordView.recordStarted = false;
        recordView.showReadyState();
    }

    @Override
    public void onPlaybackError() {
        recordView.setPlaying(false);
        recordView.showPlayState();
    }

}
