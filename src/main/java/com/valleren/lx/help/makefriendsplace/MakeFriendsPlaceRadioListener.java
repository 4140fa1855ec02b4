/*
 * Switches MakeFriendsPlaceActivity's room list between nearby and recent by giving its one
 * adapter the matching list and redrawing it.
 */
package com.valleren.lx.help.makefriendsplace;

import android.widget.RadioGroup;

import com.valleren.view.OnRadioSelectedListener;

class MakeFriendsPlaceRadioListener implements OnRadioSelectedListener {
    
    final MakeFriendsPlaceActivity activity;

    MakeFriendsPlaceRadioListener(MakeFriendsPlaceActivity paramMakeFriendsPlaceActivity) {
        this.activity = paramMakeFriendsPlaceActivity;
    }

    public void onRadioSelected(RadioGroup paramRadioGroup, int btnId) {
        // Id 0 shows nearby rooms without highlighting. Any other id shows recent rooms with
        // highlighting and, when none are held yet, requests a refresh while showing the empty
        // list.
        if (btnId == 0) {
            activity.setNearbyEmptyState(false);
            activity.adapter.setHighlightEnabled(false);
            activity.adapter.setRooms(activity.nearbyItems);
            activity.adapter.notifyDataSetChanged();
        } else {
            activity.setRecentEmptyState(false);
            activity.adapter.setHighlightEnabled(true);
            if (activity.recentItems == null || activity.recentItems.isEmpty()) {
                activity.notifyRefresh();
            }

            activity.adapter.setRooms(activity.recentItems);
            activity.adapter.notifyDataSetChanged();
        }
    }

}
