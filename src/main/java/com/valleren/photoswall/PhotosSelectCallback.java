package com.valleren.photoswall;

import android.content.Intent;

import com.valleren.feed.MediaPickCallback;

import java.util.ArrayList;

class PhotosSelectCallback implements MediaPickCallback {
    final PhotosActivity activity;

    PhotosSelectCallback(PhotosActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens the upload page even when the list is null; the extra is only added when there are
     * paths.
     */
    public void onImagesPicked(ArrayList<String> arraylist) {
        Intent intent = new Intent(activity, CreateUploadPicturesAct.class);
        if (arraylist != null)
            intent.putStringArrayListExtra("KEY_SELECTED_PHOTOS_PATH", arraylist);
        activity.startActivity(intent);
    }

    public void onLocationPicked(double d, double d1, String s) {
    }

    public void onVideoPicked(String s, int i) {
    }

    public void onVoicePicked(String s, int i) {
    }
}
