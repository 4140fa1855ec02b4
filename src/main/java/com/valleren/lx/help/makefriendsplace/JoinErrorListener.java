/*
 * Volley error callback for the join request: prints the error, posts message 99 so the handler
 * shows a network toast and ends the refresh, then shows an "entry failed" message over the
 * progress dialog.
 */
package com.valleren.lx.help.makefriendsplace;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valleren.util.CommonHelper;

class JoinErrorListener implements Response.ErrorListener {
    final MakeFriendsPlaceActivity activity;

    JoinErrorListener(MakeFriendsPlaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        activity.handler.sendEmptyMessage(99);
        CommonHelper.showDialogCentered("进入失败", activity.progressDialog);
    }
}
