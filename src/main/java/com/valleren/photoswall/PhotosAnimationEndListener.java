/*
 * When the animation ends, posts code 0 to the photo screen's handler, so the grid is hidden and
 * the bottom bar shown on the handler's thread.
 */
package com.valleren.photoswall;

import android.view.animation.Animation;

class PhotosAnimationEndListener implements Animation.AnimationListener {
    final PhotosActivity activity;

    PhotosAnimationEndListener(PhotosActivity activity) {
        this.activity = activity;
    }

    public void onAnimationEnd(Animation animation) {
        activity.handler.sendEmptyMessage(0);
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }
}
