/*
 * Receiver that accepts an image as a bitmap, drawable or resource id, plus a reset hook.
 */
package com.valleren.lx.servant.common.base.widget;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public interface ImageTarget
{
	void setImageBitmap(Bitmap bitmap);
	void setImageDrawable(Drawable drawable);
	void setImageResource(int resId);
	public void reset();
}
