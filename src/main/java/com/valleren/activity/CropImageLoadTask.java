/*
 * A Runnable that, when run, passes the bitmap it was given at construction into
 * CropImage.setSourceBitmap.
 */
package com.valleren.activity;

import android.graphics.Bitmap;

/**
 * hands the bitmap to the crop screen
 */
class CropImageLoadTask implements Runnable {
  final CropImage cropImage;
  final Bitmap bitmap;
  CropImageLoadTask(CropImage cropImage,Bitmap bitmap) {
    this.cropImage = cropImage;
    this.bitmap = bitmap;
  }
  public void run() {
    cropImage.setSourceBitmap(this.bitmap);
  }
}
