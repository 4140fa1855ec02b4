/*
 * Maps a selected member-menu position to an action on the conversation details activity.
 */
package com.valleren.lx.help.makefriendsplace;

import com.valleren.view.ItemSelectListener;

class MakeFriendsPlaceIMMenuListener implements ItemSelectListener {
    private final MakeFriendsPlaceIMConverDetailsActivity activity;

    MakeFriendsPlaceIMMenuListener(MakeFriendsPlaceIMConverDetailsActivity paramMakeFriendsPlaceIMConverDetailsActivity) {
        this.activity = paramMakeFriendsPlaceIMConverDetailsActivity;
    }

    /**
     * Position 0 opens the member list, 1 starts the score screen with request code 1000 so its
     * result can be matched, and 2 shows the report menu; other positions do nothing.
     */
    public void onItemSelected(int paramInt) {
        switch (paramInt) {
        case 0:
            activity.openMemberList();
            break;
        case 1:
            activity.openActivityForResult(
                    MakeFriendsPlaceScoreAct.class, null,
                    1000);
            break;
        case 2:
            activity.showReportMenu();
            break;
        }
    }
}
