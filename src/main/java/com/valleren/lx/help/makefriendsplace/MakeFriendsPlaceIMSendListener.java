/*
 * Handles a choice in the conversation details activity's report menu by showing a short toast and
 * sending a report email that carries the account id, the current office id and the room's target
 * id.
 */
package com.valleren.lx.help.makefriendsplace;

import android.widget.Toast;

import com.valleren.report.ReportEmailSender;
import com.valleren.im.ImMessageHelper;
import com.valleren.lianxi.LXApplication;
import com.valleren.view.ItemSelectListener;

class MakeFriendsPlaceIMSendListener implements ItemSelectListener {

    final MakeFriendsPlaceIMConverDetailsActivity activity;

    MakeFriendsPlaceIMSendListener(MakeFriendsPlaceIMConverDetailsActivity paramMakeFriendsPlaceIMConverDetailsActivity){
        this.activity = paramMakeFriendsPlaceIMConverDetailsActivity;
    }

    public void onItemSelected(int paramInt) {
        // The activity's group id is mapped back through offsetNegativeIdInverse and narrowed to
        // int; it is computed before the switch, so it runs even when the position leads to an
        // early return.
        int targetId = (int) ImMessageHelper.offsetNegativeIdInverse(activity.imGroupId);
        switch (paramInt) {
        default:
            return;
        case 1:
            Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
            ReportEmailSender.sendReportEmail(activity, 6, LXApplication
                    .getInstance().getAccountId(), LXApplication.getInstance()
                    .getCurrentOfficeId(), targetId, "", "", null);
            break;
        case 2:
            Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
            ReportEmailSender.sendReportEmail(activity, 6, LXApplication
                    .getInstance().getAccountId(), LXApplication.getInstance()
                    .getCurrentOfficeId(), targetId, "", "", null);
            break;
        }
    }
}
