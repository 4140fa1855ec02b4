package com.valleren.lx.help.queenmeetingroom;

import com.valleren.view.TwoButtonCallback;

/**
 * Button callback for the dialog asking whether to cancel.
 */
class MainListCancelListener implements TwoButtonCallback {
    final QueenMeetingRoomMainListAct mainListAct;

    MainListCancelListener(QueenMeetingRoomMainListAct mainListAct) {
        this.mainListAct = mainListAct;
    }

    @Override
    public void onBtn1Click() {
        // Only the first button cancels; the second leaves the room creation as it is.
        mainListAct.showCreateDialog();
    }

    @Override
    public void onBtn2Click() {
        // Do nothing
    }
}
