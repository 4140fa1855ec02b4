/*
 * Ends the session when idle time runs out. It dismisses and clears exitDialog, stops voice
 * playback and stops ChatRoomIdleTimer. It then sends the leave request, broadcasts the time-up
 * action with the room name, and finishes.
 */
package com.valleren.lx.help.chatroom;

import android.content.Intent;

/** Runnable executed when the idle timer expires. */
class TimeUpRunnable implements Runnable {
    final ChatRoomIMConverDetailsAct activity;

    TimeUpRunnable(ChatRoomIMConverDetailsAct activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.exitDialog != null) {
            activity.exitDialog.dismiss();
            // Cleared so a later CountdownRunnable creates a new dialog instead of reusing this
            // one.
            activity.exitDialog = null;
        }
        try {
            // Inside try so that a failure while stopping voice still lets the timer, leave and
            // finish steps run.
            activity.bottomBar.getVoiceHandler().stopVoice(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ChatRoomIdleTimer.stop();
        ChatRoomApi.leaveChatRoom(activity.context, activity.accountId, null);
        Intent timeUpIntent = new Intent("com.valleren.help.action.7.plus.7.time.up");
        timeUpIntent.putExtra("name", activity.chatRoom.getRoomName());
        activity.context.sendBroadcast(timeUpIntent);
        activity.finish();
    }
}
