package com.valleren.photoswall;

class PhotosActivityCallbackImpl implements PhotosWallActionListener {
    final PhotosActivity activity;

    PhotosActivityCallbackImpl(PhotosActivity activity) {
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
