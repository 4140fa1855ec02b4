/*
 * Pull-to-refresh callback for the members list; it posts MEMBERS_RELOAD so that the reload runs
 * through the activity's handler.
 */
package com.valleren.lx.help.makefriendsplace;

import com.valleren.view.OnRefreshListener;

class MakeFriendsPlaceMembersRefreshListener implements OnRefreshListener {

    final MakeFriendsPlaceMembersActivity activity;

    MakeFriendsPlaceMembersRefreshListener(MakeFriendsPlaceMembersActivity activity){
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.handler.sendEmptyMessage(MakeFriendsPlaceMembersActivity.MEMBERS_RELOAD);
    }

}
