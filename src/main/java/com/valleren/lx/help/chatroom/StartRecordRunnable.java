/*
 * VoiceRecordTouchListener passes this to the voice handler's startRecord. It shows the record
 * button as pressed and starts recording for that listener's activity.
 */
package com.valleren.lx.help.chatroom;

/**
 * Starts voice record.
 */
class StartRecordRunnable implements Runnable {

    final VoiceRecordTouchListener parent;

    StartRecordRunnable(VoiceRecordTouchListener parent) {
        this.parent = parent;
    }

    public void run() {
        parent.activity.recordButton.setPressed(true);
        ChatRoomIMConverDetailsAct_Single.startVoiceRecord(parent.activity);
    }
}
