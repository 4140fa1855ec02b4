/*
 * Pull-to-refresh callback for the scroll view that holds the members grid; like the list's
 * listener, it posts MEMBERS_RELOAD instead of loading directly, so both views reload through the
 * same path.
 */
package com.valleren.lx.help.makefriendsplace;

import android.widget.ScrollView;

import com.valleren.thirdpartylibs.pulltorefresh.library.PullToRefreshBase;

class MakeFriendsPlaceMembersScrollRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
    final MakeFriendsPlaceMembersActivity activity;

    MakeFriendsPlaceMembersScrollRefreshListener(MakeFriendsPlaceMembersActivity activity){
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        activity.handler.sendEmptyMessage(MakeFriendsPlaceMembersActivity.MEMBERS_RELOAD);
    }

}
