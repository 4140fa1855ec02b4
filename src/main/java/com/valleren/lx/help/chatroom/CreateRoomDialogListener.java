/*
 * Handles the two buttons of the create-room dialog. The first creates a room named with the typed
 * text, and both hide the soft keyboard for that text field.
 */
package com.valleren.lx.help.chatroom;

import android.widget.EditText;

import com.valleren.view.TwoButtonCallback;

/**
 * Listener for adding new rooms.
 */
class CreateRoomDialogListener implements TwoButtonCallback {
    final ChatRoomMainListAct activity;
    final EditText editText;

    CreateRoomDialogListener(ChatRoomMainListAct activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void onBtn1Click() {
        // The name is passed exactly as typed, including an empty string.
        activity.createChatRoom(editText.getText().toString());
        activity.hideKeyboard(editText);
    }

    @Override
    public void onBtn2Click() {
        activity.hideKeyboard(editText);
    }
}
