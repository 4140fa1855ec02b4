/*
 * Carries the joined URL and path strings to the main thread, where it opens the image viewer at
 * the index stored on the originating thread.
 */
package com.valleren.photoswall;

class PhotosUrlJoinRunnable implements Runnable {
    final PhotosUrlJoinThread thread;
    final String imageUrls;
    final String originalPaths;

    PhotosUrlJoinRunnable(PhotosUrlJoinThread thread, String imageUrls,String originalPaths) {
        this.thread = thread;
        this.imageUrls = imageUrls;
        this.originalPaths=originalPaths;
    }

    public void run() {
        thread.activity.openImageViewer(thread.activity,  thread.index,imageUrls,originalPaths);
    }
}
