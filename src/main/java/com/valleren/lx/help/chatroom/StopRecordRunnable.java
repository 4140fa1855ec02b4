/*
 * VoiceRecordTouchListener passes this to the voice handler's stopRecord. It shows the record
 * button as released and stops recording for that listener's activity.
 */
package com.valleren.lx.help.chatroom;

/**
 * Stops record request.
 */
class StopRecordRunnable implements Runnable {
    final VoiceRecordTouchListener parent;

    StopRecordRunnable(VoiceRecordTouchListener parent) {
        this.parent = parent;
    }

    public void run() {
        parent.activity.recordButton.setPressed(false);
        ChatRoomIMConverDetailsAct_Single.stopVoiceRecord(parent.activity);
    }
}
