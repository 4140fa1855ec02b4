/*
 * Keeps the grid position captured at bind time and, on click, asks the upload activity to remove
 * the photo at that position.
 */
package com.valleren.photoswall;

import android.view.View;

/**
 * 功能：删除按钮点击事件
 */
class UploadPhotoDeleteListener implements View.OnClickListener {
    final UploadPhotoGridAdapter adapter;
    final int position;

    UploadPhotoDeleteListener(UploadPhotoGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View view) {
        adapter.activity.removePhoto(position);
    }
}
