/*
 * Broadcast receiver for the photo screen: every broadcast triggers postRefresh, and one flagged
 * isNeedRefresh for this album's ID also loads more photos.
 */
package com.valleren.photoswall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 功能：刷新项目
 */
class PhotosRefreshReceiver extends BroadcastReceiver {
    final PhotosActivity activity;

    PhotosRefreshReceiver(PhotosActivity activity) {
        this.activity = activity;
    }

    public void onReceive(Context context, Intent intent) {
        activity.postRefresh();
        boolean isNeedRefresh = intent.getBooleanExtra("isNeedRefresh", false);
        // A missing albumId defaults to 0, which matches only an album whose ID is 0.
        int alumId = intent.getIntExtra("albumId", 0);
        if (isNeedRefresh && alumId == activity.album.getAlbumID())
            activity.loadMorePhotos();
    }

}
