package com.valleren.lx.help.queenmeetingroom;

import com.valleren.view.TwoButtonCallback;

/**
 * Button callback for a confirmation dialog of the main list.
 */
class MainListOkListener implements TwoButtonCallback {
    final QueenMeetingRoomMainListAct mainListAct;

    MainListOkListener(QueenMeetingRoomMainListAct mainListAct) {
        this.mainListAct = mainListAct;
    }

    @Override
    public void onBtn1Click() {
        // OK enters the user's queen room.
        mainListAct.enterQueenRoom();
    }

    @Override
    public void onBtn2Click() {
        // Do nothing
    }
}
