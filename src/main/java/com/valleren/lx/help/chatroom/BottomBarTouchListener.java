/*
 * Turns touches on the bottom bar into voice-recording steps. A press starts recording, a release
 * stops it, and a cancelled gesture stops it at once. Moves switch the voice handler between its
 * normal and cancel states. Starting a recording needs mounted external storage.
 */
package com.valleren.lx.help.chatroom;

import android.view.MotionEvent;
import android.view.View;

import com.valleren.util.DensityUtil;
import com.valleren.util.StorageUtil;

/**
 * Listener for touch button to record voice content.
 */
class BottomBarTouchListener implements View.OnTouchListener {

    final ChatRoomBottomIMBar activity;

    BottomBarTouchListener(ChatRoomBottomIMBar activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // This is 80 dp converted to pixels. A move beyond this distance switches to the cancel
        // state.
        int flag = DensityUtil.dipToPx(activity.activity, 80.0F);
        float startY = 0;
        switch (event.getAction()) {// 用户执行动作
        case MotionEvent.ACTION_CANCEL:
            activity.stopRecording();
            break;
        case MotionEvent.ACTION_DOWN:// 按下
            // Without mounted storage a toast is shown and recording is not started.
            if (!StorageUtil.isSdCardMounted()) {
                StorageUtil.showNoSdCardToast();
                break;
            }
            Runnable r = new BottomBarPressRunnable(this);
            activity.voiceHandler.startRecord(r);
            startY = event.getY();
            break;
        case MotionEvent.ACTION_UP:// 放开
            r = new BottomBarReleaseRunnable(this);
            activity.voiceHandler.stopRecord(r);
            break;

        case MotionEvent.ACTION_MOVE:// 移动
            if ((startY - event.getY()) <= flag) {
                activity.voiceHandler.setNormalState();
            } else {
                activity.voiceHandler.setCancelState();
            }
            break;
        }
        // Every event is consumed, including the press, so the rest of the gesture keeps coming to
        // this listener.
        return true;
    }
}
