/*
 * Receives the outcome of one image request, with a null drawable when the download failed.
 */
package com.valleren.util;

import android.graphics.drawable.Drawable;

import com.valleren.view.ImageZoomView;

public interface ImageLoadCallback {
    void onImageLoaded(Drawable d, ImageZoomView imageView, String url);
}
