/*
 * On dialog cancel, cancels all Volley requests carrying the score screen's request tag.
 */
package com.valleren.lx.help.makefriendsplace;

import android.content.DialogInterface;

import com.valleren.lianxi.LXApplication;

class ScoreCancelListener implements DialogInterface.OnCancelListener {
    final MakeFriendsPlaceScoreAct scoreActivity;

    ScoreCancelListener(
            MakeFriendsPlaceScoreAct scoreActivity) {
        this.scoreActivity = scoreActivity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        LXApplication.getInstance().getRequestQueue().cancelAll(
                "MakeFriendsPlaceScoreAct_REQUEST_TAG");
    }
}
