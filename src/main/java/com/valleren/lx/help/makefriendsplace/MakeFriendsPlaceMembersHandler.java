/*
 * Applies the members screen's state changes on the handler's thread, in the order the messages
 * were posted, switching on the activity's message codes.
 */
package com.valleren.lx.help.makefriendsplace;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

class MakeFriendsPlaceMembersHandler extends Handler {

    final MakeFriendsPlaceMembersActivity activity;

    MakeFriendsPlaceMembersHandler(
            MakeFriendsPlaceMembersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        // Refills the shared list in place, so both adapters keep the same instance; a null or
        // empty list instead shows the empty views with loading turned off. In either case both
        // adapters are notified and the scroll view is told the refresh has finished.
        case MakeFriendsPlaceMembersActivity.MEMBERS_REFRESH:
            activity.hideEmptyViews();
            activity.members.clear();
            ArrayList<MakeFriendsPlaceMember> list = (ArrayList<MakeFriendsPlaceMember>) msg.obj;
            if (list != null && list.size() > 0) {
                activity.members.addAll(list);
            } else {
                activity.showEmptyViews();
                activity.setEmptyVisible(false);
            }
            activity.memberAdapter.notifyDataSetChanged();
            activity.gridAdapter.notifyDataSetChanged();
            activity.gridView.requestLayout();
            activity.listView.checkEmptyState();
            activity.scrollView.onRefreshComplete();
            break;

        case MakeFriendsPlaceMembersActivity.MEMBERS_RELOAD:
            activity.loadMembers();
            break;

        case MakeFriendsPlaceMembersActivity.VIEW_VISIBILITY:
            ((View) msg.obj).setVisibility(msg.arg1);
            break;

        case MakeFriendsPlaceMembersActivity.ANIM_COMPLETED:
            activity.animating = false;
            break;

        // Clears the list and shows the empty views in their loading state before requesting the
        // members again.
        case MakeFriendsPlaceMembersActivity.LOAD_EMPTY:
            activity.members.clear();
            activity.memberAdapter.notifyDataSetChanged();
            activity.gridAdapter.notifyDataSetChanged();
            activity.showEmptyViews();
            activity.setEmptyVisible(true);
            activity.loadMembers();
            break;

        // Loading is turned off only while the list's empty image is visible; after the toast, the
        // list checks its empty state and the scroll view is told the refresh has finished.
        case MakeFriendsPlaceMembersActivity.VOLLEY_ERROR:
            if (activity.listEmptyView != null
                    && activity.listEmptyView.getVisibility() == View.VISIBLE) {
                activity.setEmptyVisible(false);
            }
            Toast.makeText(activity, "", Toast.LENGTH_SHORT)
                    .show();
            activity.listView.checkEmptyState();
            activity.scrollView.onRefreshComplete();
        }
    }
}
