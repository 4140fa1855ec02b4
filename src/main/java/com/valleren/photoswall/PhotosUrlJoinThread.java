/*
 * Builds comma-joined lists of every photo's image URL and width-specific original path off the
 * main thread. It then hides the loading dialog and posts the viewer launch to the handler.
 */
package com.valleren.photoswall;

import com.valleren.util.TextUtil;

/**
 * 功能：拼接图片地址后打开图片浏览
 */
class PhotosUrlJoinThread extends Thread {
    final PhotosActivity activity;
    final int index;

    PhotosUrlJoinThread(PhotosActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    public void run() {
        StringBuffer urlBuffer = new StringBuffer();
        StringBuffer pathBuffer = new StringBuffer();
        for (int i = 0; i < activity.photos.size(); i++) {
            Photo photo = activity.photos.get(i);
            urlBuffer.append(photo.getImageURL() + ",");
            pathBuffer.append(photo.getSpecifiedWidthOriginalPath() + ",");
        }
        final String imageUrls = TextUtil.removeTrailingComma( urlBuffer.toString());
        final String imagePaths = TextUtil.removeTrailingComma(pathBuffer.toString());
        // Pending show-loading messages are dropped and a hide is sent, so a show queued earlier
        // is cancelled before the viewer opens.
        activity.handler.removeMessages(20);
        activity.handler.sendEmptyMessage(21);
        activity.handler.post(new PhotosUrlJoinRunnable(this, imageUrls,imagePaths));
    }
}
