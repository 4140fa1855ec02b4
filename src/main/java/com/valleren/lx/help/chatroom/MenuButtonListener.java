/*
 * Routes the three menu buttons: button 1 opens the more menu and button 3 opens room settings.
 * Button 2 has an empty handler, so clicks on it do nothing.
 */
package com.valleren.lx.help.chatroom;

import android.view.View;

import com.valleren.view.ThreeButtonListener;

/** Handles the three-button menu clicks. */
class MenuButtonListener implements ThreeButtonListener {
    final ChatRoomIMConverDetailsAct activity;

    MenuButtonListener(ChatRoomIMConverDetailsAct activity) {
        this.activity = activity;
    }

    @Override
    public void onButton1Click(View v) {
        activity.showMoreMenu();
    }

    @Override
    public void onButton2Click(View v) {
    }

    @Override
    public void onButton3Click(View v) {
        activity.openRoomSettings();
    }
}
