/*
 * Receives the picker's result and appends the chosen image paths to the upload activity;
 * location, video and voice results are ignored.
 */
package com.valleren.photoswall;

import com.valleren.feed.MediaPickCallback;

import java.util.ArrayList;

/**
 * 功能：选择照片完成后回调
 */
class CreateUploadPicturesSelectCallback implements MediaPickCallback {
    final CreateUploadPicturesAct activity;

    CreateUploadPicturesSelectCallback(CreateUploadPicturesAct activity) {
        this.activity = activity;
    }

    public void onImagesPicked(ArrayList<String> pathList) {
        // A null list means nothing was picked, so the activity's list is left unchanged.
        if (pathList != null)
            activity.addPhotos(pathList);
    }

    public void onLocationPicked(double latitude, double longitude, String address) {
    }

    public void onVideoPicked(String filePath, int duration) {
    }

    public void onVoicePicked(String filePath, int duration) {
    }
}
