/*
 * Two-button dialog callback for the conversation details activity: the first button makes the
 * activity leave the room, and the second takes no action.
 */
package com.valleren.lx.help.makefriendsplace;

import com.valleren.view.TwoButtonCallback;

class MakeFriendsPlaceIMDialogListener implements TwoButtonCallback {

    final MakeFriendsPlaceIMConverDetailsActivity activity;

    MakeFriendsPlaceIMDialogListener(MakeFriendsPlaceIMConverDetailsActivity activity){
        this.activity = activity;
    }
    
    public void onBtn1Click() {
        activity.leaveRoom();
    }

    public void onBtn2Click() {

    }
}
