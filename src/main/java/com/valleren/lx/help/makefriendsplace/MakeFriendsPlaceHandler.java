/*
 * Handler that turns numbered messages from network callbacks and runnables into updates of
 * MakeFriendsPlaceActivity's room lists, empty view and pull-to-refresh list. Messages 99 and 98
 * are failure paths, 1 and 3 carry a nearby or recent room list in obj, 4 clears the nearby list
 * and relocates, 2 only relocates and 5 starts the nearby group load. Four of the six handled
 * cases end with listView.onRefreshComplete so the refresh spinner stops.
 */
package com.valleren.lx.help.makefriendsplace;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.valleren.util.CommonHelper;

import java.util.ArrayList;

class MakeFriendsPlaceHandler extends Handler {
    final MakeFriendsPlaceActivity activity;

    MakeFriendsPlaceHandler(MakeFriendsPlaceActivity parent) {
        activity = parent;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Failure of a nearby search, join or locate: the loading indicator is switched off
            // only when the empty view is visible, then a toast is shown and the refresh ends.
            case 99:
                if (activity.emptyView != null
                        && activity.emptyView.getVisibility() == View.VISIBLE) {
                    CommonHelper.showLoading(activity.emptyView, false);
                }
                Toast.makeText(activity, "网络异常", Toast.LENGTH_SHORT).show();
                activity.listView.onRefreshComplete();
                break;
            // Failure of the recent-rooms request resets that list's empty state instead of
            // touching the empty view's loader.
            case 98:
                activity.setRecentEmptyState(false);
                Toast.makeText(activity, "网络异常", Toast.LENGTH_SHORT).show();
                activity.listView.onRefreshComplete();
                break;
            // Full reload: the nearby list is emptied and the empty view shows its loading state,
            // then control falls into case 2 to locate again.
            case 4:
                activity.nearbyItems.clear();
                activity.adapter.notifyDataSetChanged();
                activity.showEmptyView();
                if (activity.emptyView != null) {
                    CommonHelper.showLoading(activity.emptyView, true);
                }
                // falls through to locate again
            case 2:
                activity.ensureLocated();
                break;
            // obj must be an ArrayList of NearbyPlace; old nearby items are cleared first, so a
            // null or empty result leaves the list empty and shows the empty view with loading
            // off.
            case 1:
                activity.hideEmptyView();
                activity.nearbyItems.clear();
                @SuppressWarnings("unchecked")
                ArrayList<NearbyPlace> items = (ArrayList<NearbyPlace>) msg.obj;
                if (items == null || items.size() <= 0) {
                    activity.showEmptyView();
                    if (activity.emptyView != null) {
                        CommonHelper.showLoading(activity.emptyView, false);
                    }
                } else {
                    activity.nearbyItems.addAll(items);
                }
                activity.adapter.notifyDataSetChanged();
                activity.listView.onRefreshComplete();
                break;
            // Unlike case 1, a null or empty recent list keeps the previous recent items instead
            // of clearing them.
            case 3:
                @SuppressWarnings("unchecked")
                ArrayList<NearbyPlace> recentList = (ArrayList<NearbyPlace>) msg.obj;
                if (recentList != null && recentList.size() > 0) {
                    activity.recentItems.clear();
                    activity.recentItems.addAll(recentList);
                }
                activity.adapter.notifyDataSetChanged();
                activity.setRecentEmptyState(false);
                activity.listView.onRefreshComplete();
                break;
            case 5:
                activity.loadNearbyGroups();
                break;
            default:
                break;
        }
    }
}
