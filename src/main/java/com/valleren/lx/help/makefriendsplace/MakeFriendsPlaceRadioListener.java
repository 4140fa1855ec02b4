package com.valleren.lx.help.makefriendsplace;

import android.widget.RadioGroup;

import com.valleren.view.OnRadioSelectedListener;

class MakeFriendsPlaceRadioListener implements OnRadioSelectedListener {
    
    final MakeFriendsPlaceActivity activity;

    MakeFriendsPlaceRadioListener(MakeFriendsPlaceActivity paramMakeFriendsPlaceActivity) {
        this.activity = paramMakeFriendsPlaceActivity;
    }

    public void onRadioSelected(RadioGroup paramRadioGroup, int btnId) {
        if (btnId == 0) {
            activity.updateNearbyTab(false);
            activity.adapter.setRecent(false);
            activity.adapter.setData(activity.nearbyItems);
            activity.adapter.notifyDataSetChanged();
        } else {
            activity.updateRecentTab(false);
            activity.adapter.setRecent(true);
            if (activity.recentItems == null || activity.recentItems.isEmpty()) {
                activity.notifyRefresh();
            }

            activity.adapter.setData(activity.recentItems);
            activity.adapter.notifyDataSetChanged();
        }
    }

}
