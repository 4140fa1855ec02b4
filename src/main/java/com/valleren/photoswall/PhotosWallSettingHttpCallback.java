/*
 * Reports a settings request's outcome to the activity by posting code 1 on success or code 99 on
 * failure to its handler, ignoring the response payload.
 */
package com.valleren.photoswall;

import com.valleren.net.LXHTTPException;

/**
 * 功能：HTTP回调
 */
class PhotosWallSettingHttpCallback implements PhotosWallCallback {
    final PhotosWallSettingAct activity;

    PhotosWallSettingHttpCallback(PhotosWallSettingAct activity) {
        this.activity = activity;
    }

    public void onFailure(LXHTTPException e) {
        activity.handler.sendEmptyMessage(99);
    }

    public void onSuccess(Object obj, String s) {
        activity.handler.sendEmptyMessage(1);
    }

}
