/*
 * Completion callback registered on the members list's pull-to-refresh; it keeps the activity
 * reference and takes no action when a refresh completes.
 */
package com.valleren.lx.help.makefriendsplace;

import com.valleren.view.OnRefreshCompleteListener;

class MakeFriendsPlaceMembersRefreshCompleteListener implements
        OnRefreshCompleteListener {
    final MakeFriendsPlaceMembersActivity activity;

    MakeFriendsPlaceMembersRefreshCompleteListener(MakeFriendsPlaceMembersActivity activity){
        this.activity = activity;
    }

    @Override
    public void onRefreshComplete(boolean param, int result) {
    }

}
