package com.valleren.photoswall;

class PhotosUploadResultListener implements PhotosWallActionListener {
    final PhotosActivity activity;

    PhotosUploadResultListener(PhotosActivity activity) {
        this.activity = activity;
    }

    public void onCancel() {
    }

    /**
     * Only confirm acts, and it reloads the photos.
     */
    public void onConfirm() {
        activity.loadMorePhotos();
    }

    public void onNeutral() {
    }
}
