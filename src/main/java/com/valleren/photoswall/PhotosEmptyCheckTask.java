/*
 * Leaves select mode when the activity's photo list is null or empty, since nothing remains to
 * select.
 */
package com.valleren.photoswall;

class PhotosEmptyCheckTask implements Runnable {
    final PhotosActivity activity;

    PhotosEmptyCheckTask(PhotosActivity activity) {
        this.activity = activity;
    }

    public void run() {
        if (activity.photos == null || activity.photos.isEmpty())
            activity.setSelectMode(false, false);
    }
}
