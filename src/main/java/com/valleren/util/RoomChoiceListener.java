/*
 * Handles the two buttons of a dialog for a contact's room. The first button enters the room
 * according to its room type and then closes the dialog. The second button only closes it.
 */
package com.valleren.util;

import android.content.Context;
import android.util.Log;

import com.valleren.model.Contact;
import com.valleren.view.LXDialog;
import com.valleren.view.TwoButtonCallback;

final class RoomChoiceListener implements TwoButtonCallback {
    final LXDialog dialog;
    final Contact contact;
    final Context context;

    RoomChoiceListener(LXDialog dialog, Contact contact, Context context) {
        this.dialog = dialog;
        this.contact = contact;
        this.context = context;
    }

    @Override
    public void onBtn1Click() {
        // Types 1 and 2 both call enterRoomChat, type 3 joins with the contact's poi id, and type
        // 4 uses startQmrChat. Any other type enters nothing, but the dialog still closes.
        switch (contact.getRoomType()) {
            case 1:
                CommonHelper.enterRoomChat(context, contact.getChatRoomId(), contact.getChatRoomName());
                break;
            case 2:
                CommonHelper.enterRoomChat(context, contact.getChatRoomId(), contact.getChatRoomName());
                break;
            case 3:
                Log.v("TAG", "Make_Friend_Room");
                CommonHelper.joinChatRoom(context, null, contact.getPoiId(), contact.getChatRoomId(), contact.getChatRoomName());
                break;
            case 4:
                CommonHelper.startQmrChat(context, contact.getChatRoomId(), contact.getChatRoomName());
                break;
            default:
                break;
        }
        dialog.dismiss();
    }

    @Override
    public void onBtn2Click() {
        dialog.dismiss();
    }
}
