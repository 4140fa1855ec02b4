/*
 * Switches the shared room adapter between the selection bar's tabs: the left tab shows the nearby
 * list with partner names in blue, and the other tab shows the recent list with highlighting on.
 * Each switch resets that tab's empty state and redraws the list.
 */
package com.valleren.lx.help.makefriendsplace;

import com.valleren.view.CustomSelectionBar.POSITION;
import com.valleren.view.PositionChangeListener;

class SelectionBarListener implements PositionChangeListener {
    final MakeFriendsPlaceActivity activity;

    SelectionBarListener(MakeFriendsPlaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositionChanged(POSITION position) {
        if (position == POSITION.LEFT) {
            activity.setNearbyEmptyState(false);
            activity.adapter.setHighlightEnabled(false);
            activity.adapter.setRooms(activity.nearbyItems);
            activity.adapter.notifyDataSetChanged();
        } else {
            activity.setRecentEmptyState(false);
            activity.adapter.setHighlightEnabled(true);
            // A null or empty recent list makes the activity refresh before the list is attached
            // to the adapter.
            if (activity.recentItems == null || activity.recentItems.isEmpty()) {
                activity.notifyRefresh();
            }
            activity.adapter.setRooms(activity.recentItems);
            activity.adapter.notifyDataSetChanged();
        }
    }
}
