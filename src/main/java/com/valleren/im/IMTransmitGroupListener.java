/*
 * Chat group listener for the forward screen. onGroupLoaded has an empty body, so loaded groups
 * change nothing.
 */
package com.valleren.im;

import com.valleren.model.ChatGroup;
import com.valleren.util.ChatGroupListener;

class IMTransmitGroupListener implements ChatGroupListener {
    final IMTransmitAct activity;

    IMTransmitGroupListener(IMTransmitAct activity) {
        this.activity = activity;
    }

    @Override
    public void onGroupLoaded(long chatGwith, ChatGroup chatGroup, long id) {

    }
}
