/*
 * Connects recorder and player events to the single-room activity and ChatRoomIdleTimer. Starting
 * a recording marks the timer active, sets pendingScroll and reloads the list. Finishing a
 * recording resets the timer, clears pendingScroll, sends the recording and fades out the welcome
 * page. Cancelling and moving in or out only check the idle timeout, play state changes redraw the
 * list, and the other play events are ignored.
 */
package com.valleren.lx.help.chatroom;

import com.valleren.activity.RecordStateListener;

/**
 * Handle events caused by state changes of various components.
 */
class SingleRoomStateListener implements RecordStateListener {

    final ChatRoomIMConverDetailsAct_Single activity;

    SingleRoomStateListener(ChatRoomIMConverDetailsAct_Single activity) {
        this.activity = activity;
    }

    /**
     * @see com.valleren.activity.RecordStateListener#onPlayStateChanged()
     */
    @Override
    public void onPlayStateChanged() {
        activity.adapter.notifyDataSetChanged();
    }

    /**
     * @see com.valleren.activity.RecordStateListener#onRecordStarted()
     */
    @Override
    public void onRecordStarted() {
        ChatRoomIdleTimer.markActive();
        // pendingScroll stays true until onRecordFinished clears it, and a cancelled recording
        // leaves it set.
        activity.pendingScroll = true;
        activity.getMessageCursor();
        activity.adapter.notifyDataSetChanged();
    }

    /**
     * @see com.valleren.activity.RecordStateListener#onReleased()
     */
    @Override
    public void onReleased() {
    }

    /**
     * @see com.valleren.activity.RecordStateListener#onPlayCompleted()
     */
    @Override
    public void onPlayCompleted() {
    }

    /**
     * @see com.valleren.activity.RecordStateListener#onMoveOutside()
     */
    @Override
    public void onMoveOutside() {
        ChatRoomIdleTimer.checkTimeout();
    }

    /**
     * @see com.valleren.activity.RecordStateListener#onPlayStarted()
     */
    @Override
    public void onPlayStarted() {
    }

    /**
     * @see com.valleren.activity.RecordStateListener#onRecordFinished(int, java.lang.String)
     */
    @Override
    public void onRecordFinished(int arg0, String arg1) {
        ChatRoomIdleTimer.reset();
        activity.pendingScroll = false;
        // The callback's string argument is passed before its int argument, after an empty string
        // and 3.
        activity.sendIMWithType("", 3, arg1, arg0);
        activity.fadeOutWelcomePage();
    }

    /**
     * @see com.valleren.activity.RecordStateListener#onRecordCanceled()
     */
    @Override
    public void onRecordCanceled() {
        ChatRoomIdleTimer.checkTimeout();
    }

    /**
     * @see com.valleren.activity.RecordStateListener#onMoveInside()
     */
    @Override
    public void onMoveInside() {
        ChatRoomIdleTimer.checkTimeout();
    }

    /**
     * @see com.valleren.activity.RecordStateListener#onPlayPaused()
     */
    @Override
    public void onPlayPaused() {
    }
}
