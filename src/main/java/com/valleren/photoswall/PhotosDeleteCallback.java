/*
 * Result callback for deleting photos. On success it posts a success message and removes the
 * selected photos locally. On failure it prints the trace, sends code 99 and then posts a
 * delete-failure message.
 */
package com.valleren.photoswall;

import com.valleren.lx.res.StringIds;
import com.valleren.net.LXHTTPException;

class PhotosDeleteCallback implements PhotosWallCallback {
    final PhotosActivity activity;

    PhotosDeleteCallback(PhotosActivity activity) {
        this.activity = activity;
    }

    public void onFailure(LXHTTPException lxhttpexception) {
        lxhttpexception.printStackTrace();
        activity.handler.sendEmptyMessage(99);
        PhotosWallApi.postProgressFailure(activity.handler, activity.getString(StringIds.photos_wall_msg_delete_fail));
    }

    public void onSuccess(Object obj, String s) {
        PhotosWallApi.postProgressSuccess(activity.handler, activity.getString(StringIds.photos_wall_msg_delete_success));
        activity.deleteSelectedPhotos();
    }
}
