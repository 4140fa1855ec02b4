/*
 * Image-load callback for ImagePagerActivity that shows the loaded image in the activity's
 * imageView.
 */
package com.valleren.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.valleren.util.ImageLoadCallback;
import com.valleren.view.ImageZoomView;

class ImageLoadedCallback implements ImageLoadCallback {

  final ImagePagerActivity activity;

  ImageLoadedCallback(ImagePagerActivity activity) {
    this.activity=activity;
  }

  @Override
  public void onImageLoaded(Drawable d, ImageZoomView v, String url) {
    Log.v("test","imageLoaded  enter");
    // d must be a BitmapDrawable, or the cast throws ClassCastException. The view and url
    // arguments are not used; the activity's own imageView is updated.
    Bitmap bm = ((BitmapDrawable) d).getBitmap();
    Log.v("test","imageLoaded  bm = "+bm);
    activity.imageView.setImage(bm);
  }
}
