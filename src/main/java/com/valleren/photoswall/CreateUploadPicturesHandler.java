/*
 * Turns result codes into progress-dialog outcomes on the upload activity's handler thread. Code 3
 * posts a success message and arranges for the activity to close once the progress dialog is
 * dismissed. Codes 9, 19 and 99 each post a failure with their own message text, and any other
 * code is ignored.
 */
package com.valleren.photoswall;

import android.os.Handler;
import android.os.Message;

import com.valleren.lx.res.StringIds;

/**
 * 功能：消息处理
 */
class CreateUploadPicturesHandler extends Handler {
    final CreateUploadPicturesAct activity;

    CreateUploadPicturesHandler(CreateUploadPicturesAct activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 3:
                PhotosWallApi.postProgressSuccess(activity.handler, activity.getString(StringIds.photos_wall_msg_uploading_success));
                // The listener is registered after the success post, so the screen closes on
                // dismissal rather than when the message is posted.
                PhotosWallApi.setProgressDismissListener(new UploadSuccessDismissListener(this));
                break;
            case 9:
                PhotosWallApi.postProgressFailure(activity.handler, activity.getString(StringIds.photos_wall_msg_no_such_album));
                break;
            case 19:
                PhotosWallApi.postProgressFailure(activity.handler, activity.getString(StringIds.photos_wall_msg_uploading_fail));
                break;
            case 99:
                PhotosWallApi.postProgressFailure(activity.handler, activity.getString(StringIds.photos_wall_msg_network_error));
                break;
        }
    }
}
