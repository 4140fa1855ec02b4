package com.valleren.lx.help.chatroom;

import android.view.View;

import com.valleren.view.ThreeButtonListener;

/**
 * Finishes the activity on the first button and shows the create dialog on the third.
 */
class DialogActionListener implements ThreeButtonListener {

    /**
     * Activity that is closed or asked to create a room.
     */
    final ChatRoomMainListAct activity;

    DialogActionListener(ChatRoomMainListAct activity) {
        this.activity = activity;
    }

    @Override
    public void onButton1Click(View arg0) {
        // Button 2 does nothing; button 1 closes and button 3 opens the create dialog.
        activity.finish();
    }

    @Override
    public void onButton2Click(View arg0) {
    }

    @Override
    public void onButton3Click(View arg0) {
        // Opens the dialog for naming a new room.
        activity.showCreateDialog();
    }
}
