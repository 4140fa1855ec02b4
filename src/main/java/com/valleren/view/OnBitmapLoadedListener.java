/*
 * Callback that receives a Bitmap through onBitmapLoaded.
 */
package com.valleren.view;

import android.graphics.Bitmap;

public interface OnBitmapLoadedListener {
	void onBitmapLoaded(Bitmap bitmap);
}
