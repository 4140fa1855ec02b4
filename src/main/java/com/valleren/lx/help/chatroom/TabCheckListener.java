/*
 * Switches the room list between tabs. Choice 0 records the LEFT position and shows the nearby
 * rooms, and any other choice records RIGHT and shows the recent rooms. The stored lists are
 * reused, so no request is made, and the refresh indicator is ended.
 */
package com.valleren.lx.help.chatroom;

import android.widget.RadioGroup;

import com.valleren.view.CustomSelectionBar.POSITION;
import com.valleren.view.OnRadioSelectedListener;

/**
 * Tab selection listener.
 */
class TabCheckListener implements OnRadioSelectedListener {
    final ChatRoomMainListAct activity;

    TabCheckListener(ChatRoomMainListAct activity) {
        this.activity = activity;
    }

    @Override
    public void onRadioSelected(RadioGroup group, int checkedId) {
        if (checkedId == 0) {
            activity.tabPosition = POSITION.LEFT;
            activity.chatRoomAdapter.setRooms(activity.nearbyRooms);
            activity.chatRoomAdapter.notifyDataSetChanged();
            activity.chatRoomList.onRefreshComplete();
        } else {
            activity.tabPosition = POSITION.RIGHT;
            activity.chatRoomAdapter.setRooms(activity.recentRooms);
            activity.chatRoomAdapter.notifyDataSetChanged();
            activity.chatRoomList.onRefreshComplete();
        }
    }
}
