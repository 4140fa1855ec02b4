/*
 * Counts completed image loads for a MultiLogoView and reports once when the whole batch is done.
 * It shares the view's logoIndex, logoCount and logoNames fields. Start, failure and cancel
 * callbacks are ignored, so only completed loads move the counter.
 */
package com.valleren.im;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class MultiLogoLoadingListener implements ImageLoadingListener {

    final MultiLogoView view;

    MultiLogoLoadingListener(MultiLogoView view) {
        this.view = view;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        // ignore
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // ignore
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // With logoCount 3, the third completion brings logoIndex to 3. The outer listener is then
        // called with logoNames in the uri slot and null for the view and bitmap.
        this.view.logoIndex++;
        if (this.view.logoIndex >= this.view.logoCount && this.view.imageLoadingListener != null) {// 所有logo加载完成
            this.view.imageLoadingListener.onLoadingComplete(this.view.logoNames, null, null);
            // The counter, total and names are reset so the view can start a fresh batch. This
            // happens only when an outer listener is set.
            this.view.logoCount = 0;
            this.view.logoIndex = 0;
            this.view.logoNames = "";
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        // ignore
    }
}
