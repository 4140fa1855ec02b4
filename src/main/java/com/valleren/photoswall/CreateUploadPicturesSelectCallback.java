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

    /**
     * A null list is dropped, so addPhotos is never called with null.
     */
    public void onImagesPicked(ArrayList<String> arraylist) {
        if (arraylist != null)
            activity.addPhotos(arraylist);
    }

    public void onLocationPicked(double d, double d1, String s) {
    }

    public void onVideoPicked(String s, int i) {
    }

    public void onVoicePicked(String s, int i) {
    }
}
