/*
 * On a pull-to-refresh, reloads the list for the current slide view page. Index 0 reloads nearby
 * rooms, and any other index calls loadChatRooms.
 */
package com.valleren.lx.help.chatroom;

import com.valleren.view.OnRefreshListener;

/**
 * Force refresh listener.
 */
class ListRefreshListener implements OnRefreshListener {

    final ChatRoomMainListAct activity;

    ListRefreshListener(ChatRoomMainListAct activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        if (activity.getSlideView().getCurrIndex() == 0) {
            activity.loadNearbyRooms();
        } else {
            activity.loadChatRooms();
        }
    }
}
