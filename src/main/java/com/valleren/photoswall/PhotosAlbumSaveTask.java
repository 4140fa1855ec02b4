/*
 * Background job that hands the captured items and the selection's select-all flag to the activity
 * for upload, then clears the upload session once that call returns.
 */
package com.valleren.photoswall;

import java.util.ArrayList;

/**
 * 功能：后台处理选中的照片路径
 */
class PhotosAlbumSaveTask implements Runnable {
    final PhotosActivity activity;
    final ArrayList items;
    final PhotoSelection selectAlbum;

    PhotosAlbumSaveTask(PhotosActivity photosActivity, ArrayList arrayList, PhotoSelection photoSelection) {
        this.activity = photosActivity;
        this.items = arrayList;
        this.selectAlbum = photoSelection;
    }

    public void run() {
        activity.uploadSelectedPaths(this.items, selectAlbum.selectAll);
        PhotosUploadManager.clearSession();
    }
}
