/*
 * Turns the settings save's result codes into UI actions on the handler thread. Code 1 finishes
 * the activity with a result. Codes 9 and 99 show a centred dialog, through the activity's
 * progress dialog, with a processing-error or network-error message.
 */
package com.valleren.photoswall;

import android.os.Handler;
import android.os.Message;

import com.valleren.lx.res.StringIds;
import com.valleren.util.CommonHelper;

/**
 * 功能：消息处理
 */
class PhotosWallSettingHandler extends Handler {
    final PhotosWallSettingAct activity;

    PhotosWallSettingHandler(PhotosWallSettingAct activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.finishWithResult();
                break;
            case 9:
                CommonHelper.showDialogCentered(activity.getString(StringIds.common_msg_dealing_error), activity.progressDialog);
                break;
            case 99:
                CommonHelper.showDialogCentered(activity.getString(StringIds.common_msg_network_error), activity.progressDialog);
                break;
        }
    }
}
