/*
 * Reacts only to the end of voice playback in the single-room activity, and every other recording
 * and playback event is ignored. When lastSentByMe is set, the list is reloaded and the flag is
 * cleared. Otherwise playback moves on to the next position.
 */
package com.valleren.lx.help.chatroom;

import com.valleren.activity.RecordStateListener;

/**
 * Handles a voice message that is being played.
 */
class PendingMessageListener implements RecordStateListener {

    final ChatRoomIMConverDetailsAct_Single activity;

    PendingMessageListener(ChatRoomIMConverDetailsAct_Single activity) {
        this.activity = activity;
    }

    @Override
    public void onRecordCanceled() {

    }

    @Override
    public void onRecordFinished(int arg0, String arg1) {

    }

    @Override
    public void onRecordStarted() {

    }

    @Override
    public void onPlayStarted() {

    }

    @Override
    public void onPlayStateChanged() {

    }

    @Override
    public void onPlayPaused() {

    }

    @Override
    public void onPlayCompleted() {
        if (activity.lastSentByMe) {
            activity.getMessageCursor();
            activity.adapter.notifyDataSetChanged();
            // Clearing the flag means the next completed playback moves on to the following
            // message.
            activity.lastSentByMe = false;
        } else {
            // Otherwise the voice message after the one that just played is played next.
            activity.playVoiceAt(activity.playingPosition + 1);
        }
    }

    @Override
    public void onMoveInside() {
    }

    @Override
    public void onMoveOutside() {
    }

    @Override
    public void onReleased() {
    }
}
