/*
 * Drives voice recording from the record button in the single-room activity. A press starts
 * recording through the bottom bar's voice handler, and a release stops it. A cancelled gesture
 * also cancels the recording before stopping. Touches are ignored while welcomeVisible is false.
 */
package com.valleren.lx.help.chatroom;

import android.view.MotionEvent;
import android.view.View;

import com.valleren.util.StorageUtil;

/**
 * Listens to voice record button click events.
 */
class VoiceRecordTouchListener implements View.OnTouchListener {
    final ChatRoomIMConverDetailsAct_Single activity;

    VoiceRecordTouchListener(ChatRoomIMConverDetailsAct_Single activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!activity.welcomeVisible) {
            // Returning false leaves the event unconsumed, so no later events of that gesture
            // reach this listener.
            return false;
        }
        int motionEvent = event.getAction();
        switch (motionEvent) {
        case MotionEvent.ACTION_DOWN:
            // Without mounted storage a toast is shown and no recording starts.
            if (!StorageUtil.isSdCardMounted()) {
                StorageUtil.showNoSdCardToast();
                break;
            }
            activity.bottomBar.getVoiceHandler().startRecord(new StartRecordRunnable(this));
            break;
        case MotionEvent.ACTION_CANCEL:
            // A cancelled gesture resets the record button and stops recording.
            activity.cancelRecording();
            activity.bottomBar.getVoiceHandler().stopRecord(new StopRecordRunnable(this));
            break;
        case MotionEvent.ACTION_UP:
            activity.bottomBar.getVoiceHandler().stopRecord(new StopRecordRunnable(this));
            break;
        default:
            break;
        }
        // Consuming the press keeps the following move, up and cancel events coming here.
        return true;
    }
}
