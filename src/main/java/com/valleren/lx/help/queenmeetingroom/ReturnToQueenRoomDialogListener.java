/*
 * Only button 1 acts: it calls enterQueenRoom on the main list screen passed at construction.
 * Button 2 returns without touching that screen.
 */
package com.valleren.lx.help.queenmeetingroom;

import com.valleren.view.TwoButtonCallback;

/**
 * Button callback for the dialog shown to ask whether the user wants to
 * go back to their queen room.
 */
class ReturnToQueenRoomDialogListener implements TwoButtonCallback {
    final QueenMeetingRoomMainListAct mainListAct;

    ReturnToQueenRoomDialogListener(QueenMeetingRoomMainListAct mainListAct) {
        this.mainListAct = mainListAct;
    }

    @Override
    public void onBtn1Click() {
        // Going back enters the queen room.
        mainListAct.enterQueenRoom();
    }

    @Override
    public void onBtn2Click() {
        // Do nothing
    }
}
