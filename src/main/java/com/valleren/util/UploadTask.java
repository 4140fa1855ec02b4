/*
 * Background thread that turns a chosen image path into a result URI through
 * ImageSelectUtil.resolveImagePath, cropping when asked, and reports the outcome to the shared
 * ImageSelectUtil.callback.
 */
package com.valleren.util;

import android.app.Activity;

final class UploadTask extends Thread {
    final Activity activity;
    final String imagePath;
    final boolean needCrop;

    UploadTask(Activity activity, String imagePath, boolean needCrop) {
        this.activity = activity;
        this.imagePath = imagePath;
        this.needCrop = needCrop;
    }

    public void run() {
        LogUtil.log("image", "服务器URI=" + ImageSelectUtil.uploadTag);
        String imageUri = ImageSelectUtil.resolveImagePath(activity, imagePath, needCrop);
        LogUtil.log("image", "服务器返回ImageURI=" + imageUri);
        // The callback runs on this worker thread, not the main thread, and is skipped when it is
        // null.
        if (ImageSelectUtil.callback != null) {
            if (TextUtil.isNotBlank(imageUri))
                ImageSelectUtil.callback.onError(imageUri);
            else
                ImageSelectUtil.callback.onClick();
        }
    }
}
