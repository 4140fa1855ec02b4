package com.valleren.lx.help.queenmeetingroom;

import com.valleren.view.TwoButtonCallback;

/**
 * Button callback for the dialog shown to ask whether the user wants to
 * retry loading the list.
 */
class MainListRetryListener implements TwoButtonCallback {
    final QueenMeetingRoomMainListAct mainListAct;

    MainListRetryListener(QueenMeetingRoomMainListAct mainListAct) {
        this.mainListAct = mainListAct;
    }

    @Override
    public void onBtn1Click() {
        // Retry triggers the same reload as a normal refresh.
        mainListAct.enterQueenRoom();
    }

    @Override
    public void onBtn2Click() {
        // Do nothing
    }
}
