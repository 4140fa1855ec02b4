/*
 * Both buttons call enterRoom with force false. Button 1 passes 2 and 0. Button 2 first shows the
 * join-wait text in headerText and then passes 0 and 1.
 */
package com.valleren.lx.help.chatroom;

import com.valleren.lx.help.R;
import com.valleren.view.TwoButtonCallback;

/** Enters the room with the option chosen in the join dialog. */
class JoinConfirmListener implements TwoButtonCallback {
    final ChatRoomIMConverDetailsAct activity;

    JoinConfirmListener(ChatRoomIMConverDetailsAct activity) {
        this.activity = activity;
    }

    @Override
    public void onBtn1Click() {
        activity.enterRoom(2, 0, false);
    }

    @Override
    public void onBtn2Click() {
        activity.headerText.setText(activity.getString(R.string.chatroom_join_in_wait));
        activity.enterRoom(0, 1, false);
    }
}
