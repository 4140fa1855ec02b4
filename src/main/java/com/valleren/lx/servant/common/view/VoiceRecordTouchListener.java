/*
 * Drives recording from touches on a VoiceRecordView, reading the recordFinished, recordStarted
 * and playing flags that the recorder callback keeps. A press starts recording and a release
 * inside the touch range stops it. A release or move outside the range, or a cancelled gesture,
 * cancels it. A finished recording blocks new presses until the view is reset.
 */
package com.valleren.lx.servant.common.view;

import android.view.MotionEvent;
import android.view.View;

import com.valleren.lx.servant.common.core.DeviceInfo;

class VoiceRecordTouchListener implements View.OnTouchListener {

    final VoiceRecordView recordView;

    VoiceRecordTouchListener(VoiceRecordView recordView) {
        this.recordView = recordView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 1.如果录音已经完成，不能再录音了
                if (!recordView.recordFinished) {
                    // 2.记录手指按下的位置
                    recordView.touchDownPos = new float[2];
                    // The press point is stored before the permission check, so it is set even
                    // when this press starts nothing.
                    recordView.touchDownPos[0] = event.getX();
                    recordView.touchDownPos[1] = event.getY();

                    // Without record permission the press only asks for it, and recording does not
                    // start on this press.
                    if (!DeviceInfo.hasRecordPermission()) {
                        DeviceInfo.requestRecordPermission();
                        break;
                    }
                    // 5.开始录音
                    recordView.recorder.startRecord();
                }
                break;
            case MotionEvent.ACTION_UP:
                // A started recording is stopped only when the finger is released inside the
                // range, and cancelled otherwise.
                // 1.没有完成，而且开始了
                if (!recordView.recordFinished && recordView.recordStarted) {
                    if (!recordView.isOutOfTouchRange(event)) {
                        // 1.录音完成
                        recordView.recorder.stopRecord();
                    } else {
                        // 2.展示取消后的视图，调用方法显示
                        recordView.recorder.cancelRecord();
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // 1.如果没有录音，不计算什么
                if (!recordView.recordFinished && !recordView.playing) {
                    // Moves are ignored while playing or once finished, and going out of range
                    // before recording has started changes nothing.
                    if (recordView.isOutOfTouchRange(event)) {
                        // 2.超出这个范围了，而且已经开始录音了，那么就要走取消的逻辑了
                        if (recordView.recordStarted) {
                            // 3.显示我不想要录音了
                            recordView.recorder.cancelRecord();
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // The recorder is released on every cancelled gesture, after any recording in
                // progress is cancelled.
                if (recordView.recordStarted) {
                    recordView.recorder.cancelRecord();
                }
                recordView.recorder.release();
                break;
        }

        // Returning true consumes every event, so the view goes on getting the move and up events
        // of the gesture.
        return true;
    }

}
