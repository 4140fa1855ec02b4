/*
 * Picker callback for the photo screen that opens the upload creation screen with the picked image
 * paths under KEY_SELECTED_PHOTOS_PATH; other media types are ignored.
 */
package com.valleren.photoswall;

import android.content.Intent;

import com.valleren.feed.MediaPickCallback;

import java.util.ArrayList;

class PhotosSelectCallback implements MediaPickCallback {
    final PhotosActivity activity;

    PhotosSelectCallback(PhotosActivity activity) {
        this.activity = activity;
    }

    public void onImagesPicked(ArrayList<String> pathList) {
        Intent intent = new Intent(activity, CreateUploadPicturesAct.class);
        // A null list still opens the upload screen, just without the extra.
        if (pathList != null)
            intent.putStringArrayListExtra("KEY_SELECTED_PHOTOS_PATH", pathList);
        activity.startActivity(intent);
    }

    public void onLocationPicked(double latitude, double longitude, String address) {
    }

    public void onVideoPicked(String filePath, int duration) {
    }

    public void onVoicePicked(String filePath, int duration) {
    }
}
