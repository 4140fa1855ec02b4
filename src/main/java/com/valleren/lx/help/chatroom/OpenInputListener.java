/*
 * VoidCallback that passes the activity it was built with to the static clearVoiceState, because
 * that method takes the activity as an argument.
 */
package com.valleren.lx.help.chatroom;

import com.valleren.view.VoidCallback;

/**
 * Clears the voice state when triggered.
 */
class OpenInputListener implements VoidCallback {
    /**
     * Activity whose voice state is cleared.
     */
    final ChatRoomIMConverDetailsAct_Single activity;

    OpenInputListener(ChatRoomIMConverDetailsAct_Single activity) {
        this.activity = activity;
    }

    /**
     * @see com.valleren.view.VoidCallback#onAction()
     */
    @Override
    public void onAction() {
        // Resets voice playback and recording state on the activity.
        ChatRoomIMConverDetailsAct_Single.clearVoiceState(activity);
    }
}
