/*
 * Handles the two buttons of the title input dialog. The first button creates a chat room named
 * with the EditText's current text, then calls hideKeyboard on that field. The second button only
 * calls hideKeyboard.
 */
package com.valleren.lx.help.queenmeetingroom;

import android.widget.EditText;

import com.valleren.view.TwoButtonCallback;

/**
 * Listener for the dialog where the title text is input.
 */
class InputDialogListener implements TwoButtonCallback {
    final QueenMeetingRoomMainListAct mainListAct;
    final EditText input;

    InputDialogListener(QueenMeetingRoomMainListAct mainListAct,
                        EditText input) {
        this.mainListAct = mainListAct;
        this.input = input;
    }

    @Override
    public void onBtn1Click() {
        mainListAct.createChatRoom(input.getText().toString());
        mainListAct.hideKeyboard(input);
    }
    @Override
    public void onBtn2Click() {
        mainListAct.hideKeyboard(input);
    }
}
